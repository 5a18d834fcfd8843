/*
 * Holds one accident option (item code, item text and category code) parsed from JSON by Gson;
 * objectFromData reads one object and arrayAccidentFromData reads a JSON array.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Accident {

    /**
     * itemcode : 0
     * itemtext : 无事故
     * categorycode : 2579
     */

    @SerializedName("itemcode")
    public String itemcode;
    @SerializedName("itemtext")
    public String itemtext;
    @SerializedName("categorycode")
    public String categorycode;

    public static Accident objectFromData(String str) {

        return new Gson().fromJson(str, Accident.class);
    }

    public static List<Accident> arrayAccidentFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<Accident> element type that erasure
        // would drop, so Gson builds Accident objects instead of maps.
        Type listType = new TypeToken<ArrayList<Accident>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
