/*
 * Maps one series record (its own id, brand id, series id, name, image path and price) from JSON.
 * The array parser keeps the element type through a TypeToken.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Series implements Serializable {

    /**
     * Both id and series_id are mapped, as separate strings.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("series_name")
    public String seriesName;
    @SerializedName("imgpath")
    public String imgpath;
    /**
     * Kept as text; a numeric JSON price is stored as its string form.
     */
    @SerializedName("price")
    public String price;

    public static Series objectFromData(String str) {

        return new Gson().fromJson(str, Series.class);
    }

    public static List<Series> arraySeriesFromData(String str) {

        Type listType = new TypeToken<ArrayList<Series>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
