/*
 * Gson model for a parts purchase request: location codes, vehicle brand, series and model,
 * contact details and VIN, plus a nested PhotopartsBean and a list of HandelpartsBean entries.
 * Static helpers on each class turn a JSON object or array string into that class, each call using
 * a fresh Gson instance.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PurchasePartsInfo {


    public String adcode;
    public String citycode;
    public String address;
    public PhotopartsBean photoparts;
    public List<HandelpartsBean> handelparts;
    public String type;
    public String series_name;
    public String wanttype;
    public String vin;
    public String brand_name;
    public String user_id;
    public String contacts_name;
    public String describe;
    public String models_name;


    public String series;
    public String contacts_phone;
    public String models;
    public String islocation;
    public String brand;
    public String saler_num;
    public String title_name;
    public String pic_url;


    public static PurchasePartsInfo objectFromData(String str) {

        return new Gson().fromJson(str, PurchasePartsInfo.class);
    }

    public static List<PurchasePartsInfo> array求购配件信息FromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<PurchasePartsInfo> element type at
        // runtime, so Gson builds PurchasePartsInfo objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<PurchasePartsInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static class PhotopartsBean {

        public String origin;
        /**
         * List of strings read from the JSON key pic_ur, which differs from the outer pic_url key.
         */
        public List<String> pic_ur;

        public static PhotopartsBean objectFromData(String str) {

            return new Gson().fromJson(str, PhotopartsBean.class);
        }

        public static List<PhotopartsBean> arrayPhotopartsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PhotopartsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class HandelpartsBean {

        public String origin;
        public String num;
        public String name;

        public static HandelpartsBean objectFromData(String str) {

            return new Gson().fromJson(str, HandelpartsBean.class);
        }

        public static List<HandelpartsBean> arrayHandelpartsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<HandelpartsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
