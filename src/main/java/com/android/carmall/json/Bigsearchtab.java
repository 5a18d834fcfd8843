/*
 * Holds one record of dataname, data_num and sale_type, all kept as strings and filled from JSON
 * by Gson. Numeric JSON values such as the sample's data_num 2 arrive as the string "2".
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Bigsearchtab {

    /**
     * dataname : 在售车辆
     * data_num : 2
     * sale_type : 1
     */

    @SerializedName("dataname")
    public String dataname;
    @SerializedName("data_num")
    public String dataNum;
    @SerializedName("sale_type")
    public String saleType;

    public static Bigsearchtab objectFromData(String str) {

        return new Gson().fromJson(str, Bigsearchtab.class);
    }

    public static List<Bigsearchtab> arrayBigsearchtabFromData(String str) {

        Type listType = new TypeToken<ArrayList<Bigsearchtab>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
