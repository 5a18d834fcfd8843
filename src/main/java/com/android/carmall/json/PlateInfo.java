/*
 * Gson model for a province record holding its id, name and a list of per-city plate entries, with
 * static helpers that parse a JSON object or array string into these types. Each helper builds a
 * new Gson instance; a null or empty string yields null and malformed JSON throws.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlateInfo {


    @SerializedName("province_id")
    public String provinceId;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("plateinfo")
    public List<PlateinfoBean> plateinfo;

    public static PlateInfo objectFromData(String str) {

        return new Gson().fromJson(str, PlateInfo.class);
    }

    public static List<PlateInfo> array车牌信息FromData(String str) {

        Type listType = new TypeToken<ArrayList<PlateInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static class PlateinfoBean {

        @SerializedName("city_name")
        public String cityName;
        @SerializedName("province_plate")
        public String provincePlate;

        public static PlateinfoBean objectFromData(String str) {

            return new Gson().fromJson(str, PlateinfoBean.class);
        }

        public static List<PlateinfoBean> arrayPlateinfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PlateinfoBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
