/*
 * Holds one brand record (id, name, letter and image path) parsed from JSON with Gson.
 * arrayBrandFromData returns a new ArrayList of Brand for a JSON array, and a JSON object given
 * where an array is expected makes Gson throw.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Brand {


    /**
     * brand_id : 2
     * brand_name : 东风日产
     * letter : D
     * imgpath : 品牌图片地址
     */

    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("letter")
    public String letter;
    @SerializedName("imgpath")
    public String imgpath;

    public static Brand objectFromData(String str) {

        return new Gson().fromJson(str, Brand.class);
    }

    public static List<Brand> arrayBrandFromData(String str) {

        Type listType = new TypeToken<ArrayList<Brand>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
