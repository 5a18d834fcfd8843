/*
 * Holds one car model's specification record parsed from JSON by Gson, flat with no nested types.
 * It covers identifiers, sales year and state, colours and a long run of jbcs_ parameters, all as
 * Strings. It implements Serializable, so a parsed record can be passed whole through Java
 * serialization. Each factory builds a fresh Gson, and the array factory relies on TypeToken so
 * the list holds Models rather than maps.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Models implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("models_id")
    public String modelsId;
    /**
     * Bound to "brands_id" with an s, unlike the "brand_id" key used by CzDataModle and Needlist,
     * so the JSON must use exactly this spelling.
     */
    @SerializedName("brands_id")
    public String brandsId;
    @SerializedName("sales_year")
    public String salesYear;
    @SerializedName("sales_state")
    public String salesState;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("interior_color")
    public String interiorColor;
    @SerializedName("external_color")
    public String externalColor;
    @SerializedName("jbcs_jb")
    public String jbcsJb;
    @SerializedName("jbcs_sczd")
    public String jbcsSczd;
    @SerializedName("jbcs_cs")
    public String jbcsCs;
    @SerializedName("jbcs_csjg")
    public String jbcsCsjg;
    @SerializedName("jbcs_cszdj")
    public String jbcsCszdj;
    @SerializedName("jbcs_zdnj")
    public String jbcsZdnj;
    @SerializedName("jbcs_nylx")
    public String jbcsNylx;
    @SerializedName("jbcs_gfjs")
    public String jbcsGfjs;
    @SerializedName("jbcs_zdgl")
    public String jbcsZdgl;
    @SerializedName("jbcs_fdj")
    public String jbcsFdj;
    @SerializedName("jbcs_gxbcdxslc")
    public String jbcsGxbcdxslc;
    @SerializedName("jbcs_zgcs")
    public String jbcsZgcs;
    @SerializedName("jbcs_ckg")
    public String jbcsCkg;
    @SerializedName("jbcs_scjs")
    public String jbcsScjs;
    @SerializedName("jbcs_scyh")
    public String jbcsScyh;
    @SerializedName("jbcs_zczb")
    public String jbcsZczb;
    @SerializedName("jbcs_zhyh")
    public String jbcsZhyh;
    @SerializedName("jbcs_bsx")
    public String jbcsBsx;
    /**
     * Bound to "fdj_hbbz"; the Java name drops the underscore, but Gson matches only on the
     * annotation value.
     */
    @SerializedName("fdj_hbbz")
    public String fdjhbbz;

    public static Models objectFromData(String str) {

        return new Gson().fromJson(str, Models.class);
    }

    public static List<Models> arrayModelsFromData(String str) {

        Type listType = new TypeToken<ArrayList<Models>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
