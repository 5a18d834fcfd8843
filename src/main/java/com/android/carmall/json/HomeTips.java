/*
 * Holds one title, createtime and state entry parsed from JSON by Gson. arrayBannerFromData parses
 * a JSON array into a List of HomeTips. All three values stay Strings even when the JSON carries
 * numbers.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeTips {

    /**
     * title : 自动挡一言不合就熄火
     * createtime : 1484209779
     * state : 5
     */

    @SerializedName("title")
    public String title;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("state")
    public String state;

    public static HomeTips objectFromData(String str) {

        return new Gson().fromJson(str, HomeTips.class);
    }

    public static List<HomeTips> arrayBannerFromData(String str) {

        Type listType = new TypeToken<ArrayList<HomeTips>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
