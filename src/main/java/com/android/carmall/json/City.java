/*
 * Holds one entry with code, name and uppercode as strings, parsed from JSON by Gson.
 * arrayCityFromData turns a JSON array into a new ArrayList, and the sample's numeric code 81
 * becomes "81".
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class City {

    /**
     * uppercode : 6
     * code : 81
     * name : 金东区
     */

    @SerializedName("uppercode")
    public String uppercode;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public static City objectFromData(String str) {

        return new Gson().fromJson(str, City.class);
    }

    public static List<City> arrayCityFromData(String str) {

        Type listType = new TypeToken<ArrayList<City>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
