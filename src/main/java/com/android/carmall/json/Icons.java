/*
 * Holds one icon entry parsed from JSON by Gson, with a single-object factory and a JSON-array
 * factory that each build their own Gson.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Icons {


    /**
     * sale_type : 8
     * dataname : 汽车服务
     * sort : 99
     * layout_type : 1
     */

    @SerializedName("sale_type")
    public String dataid;
    @SerializedName("dataname")
    public String dataname;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("sort")
    public String sort;
    @SerializedName("layout_type")
    public String layoutType;

    public static Icons objectFromData(String str) {

        return new Gson().fromJson(str, Icons.class);
    }

    public static List<Icons> arrayIconsFromData(String str) {

        Type listType = new TypeToken<ArrayList<Icons>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
