/*
 * Holds a sale_type, dataname and order_num triple parsed from JSON by Gson, with factories for
 * one object or a JSON array.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Mypublishtabjson {

    /**
     * Read from "sale_type" like Icons.dataid, so the two classes take this value from the same
     * key.
     */
    @SerializedName("sale_type")
    public String dataid;
    @SerializedName("dataname")
    public String dataname;
    @SerializedName("order_num")
    public String orderNum;

    public static Mypublishtabjson objectFromData(String str) {

        return new Gson().fromJson(str, Mypublishtabjson.class);
    }

    public static List<Mypublishtabjson> arrayMypublishtabjsonFromData(String str) {

        Type listType = new TypeToken<ArrayList<Mypublishtabjson>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
