/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service (plain stand-in by policy): a
   recognition answer, which this stand-in never produces since there is no OCR cloud here. */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
