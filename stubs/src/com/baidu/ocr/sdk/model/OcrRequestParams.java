/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service (plain stand-in by policy): the
   parameters of a recognition request. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
