/*
 * Holds one banner entry (a sort value, a picture URL and a link value) parsed from JSON by Gson,
 * either as one object or as a JSON array, with a fresh Gson for each call.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Banner {

    /**
     * sort : 1
     * pic_url : 图片地址
     * link_url : 呼叫我们
     */

    @SerializedName("sort")
    public String sort;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("link_url")
    public String linkUrl;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, and keys missing from the text leave
     * their fields null.
     */
    public static Banner objectFromData(String str) {

        return new Gson().fromJson(str, Banner.class);
    }

    public static List<Banner> arrayBannerFromData(String str) {

        Type listType = new TypeToken<ArrayList<Banner>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
