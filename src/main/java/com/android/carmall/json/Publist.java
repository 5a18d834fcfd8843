/*
 * Maps one publish-list entry from JSON with Gson and offers parsers for a single object and for
 * an array.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Publist {

    /**
     * Filled from the JSON key sale_type, not dataid, so a dataid key in the input is ignored.
     */
    @SerializedName("sale_type")
    public String dataid;
    @SerializedName("dataname")
    public String dataname;
    @SerializedName("pic_url")
    public String picUrl;

    public static Publist objectFromData(String str) {

        return new Gson().fromJson(str, Publist.class);
    }

    public static List<Publist> arrayPublistFromData(String str) {

        Type listType = new TypeToken<ArrayList<Publist>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
