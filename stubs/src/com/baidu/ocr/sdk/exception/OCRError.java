/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service (plain stand-in by policy): the
   error an OCR request reports. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** The stand-in's code for "no OCR service reachable". */
    public static final int SERVICE_UNAVAILABLE = -1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
