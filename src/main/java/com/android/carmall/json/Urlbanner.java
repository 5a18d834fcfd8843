/*
 * Wraps one url string from JSON. arrayUrlbannerFromData turns [{"url":"a"},{"url":"b"}] into two
 * Urlbanner objects in the same order.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Urlbanner {

    @SerializedName("url")
    public String url;

    public static Urlbanner objectFromData(String str) {

        return new Gson().fromJson(str, Urlbanner.class);
    }

    public static List<Urlbanner> arrayUrlbannerFromData(String str) {

        Type listType = new TypeToken<ArrayList<Urlbanner>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
