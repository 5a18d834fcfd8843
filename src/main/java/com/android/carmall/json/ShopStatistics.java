/*
 * Gson model for a shop's summary: creation time, total, newest and click counts, photo and
 * company name, all kept as strings. objectFromData parses one JSON object and array统计信息FromData a
 * JSON array, each with a new Gson instance.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopStatistics {


    @SerializedName("createtime")
    public String createtime;
    @SerializedName("total_num")
    public String totalNum;
    @SerializedName("newest_num")
    public String newestNum;
    @SerializedName("click_num")
    public String clickNum;
    @SerializedName("photo")
    public String photo;
    @SerializedName("company_name")
    public String companyName;

    public static ShopStatistics objectFromData(String str) {

        return new Gson().fromJson(str, ShopStatistics.class);
    }

    public static List<ShopStatistics> array统计信息FromData(String str) {

        Type listType = new TypeToken<ArrayList<ShopStatistics>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
