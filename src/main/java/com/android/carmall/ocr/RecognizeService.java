package com.android.carmall.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Sends a photo to the OCR service and hands its answer on as JSON text. A recognised vehicle
 * licence comes back as {"words_result":{"号牌号码":{"words":"…"},…}}; an error comes back as
 * {"error_code":…,"error_msg":"…"}, which has no words_result, so the callers show their
 * "识别失败" message.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 行驶证识别
     */
    public static void recVehicleLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                JSONObject json = new JSONObject();
                try {
                    json.put("error_code", error.getErrorCode());
                    json.put("error_msg", error.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onResult(json.toString());
            }
        });
    }
}
