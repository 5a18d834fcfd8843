package com.android.carmall.getData;

import com.android.carmall.json.CarTips;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the whole api/open/8000 reply: the platform settings (service phones and the like).
 */
public class PlatformInfoBean {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private CarTips data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CarTips getData() {
        return data;
    }
}
