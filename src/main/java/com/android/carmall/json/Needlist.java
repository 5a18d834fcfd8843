/*
 * Holds one listing record parsed from JSON by Gson. It covers series and model, part number,
 * stock, carriage, contact, audit and company fields as Strings, plus a pic_url array. The class
 * and PicUrlBean implement Serializable, so a parsed object with its list can go through Java
 * serialization. The factories create a fresh Gson on each call. Besides the JSON data it carries
 * typev, an int with three constants, which starts at 1 on every parsed object.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Needlist implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("series_name")
    public String seriesName;
    @SerializedName("models_id")
    public String modelsId;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("oe_number")
    public String oeNumber;
    @SerializedName("inventory")
    public String inventory;
    @SerializedName("carriage")
    public String carriage;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("address")
    public String address;
    @SerializedName("describe")
    public String describe;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("state")
    public String state;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("type")
    public String type;
    @SerializedName("click")
    public String click;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;

    @SerializedName("period_validity")
    public String periodValidity;

    /**
     * Values for typev; these are class constants, and no JSON key supplies them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * Starts at TYPE_ONE because Gson constructs through the implicit no-arg constructor, so the
     * initialiser runs; Gson would overwrite it only if the JSON held a key named "typev".
     */
    public int typev = TYPE_ONE;


    public static Needlist objectFromData(String str) {

        return new Gson().fromJson(str, Needlist.class);
    }

    /**
     * TypeToken keeps ArrayList<Needlist> at runtime so each element is a Needlist with its typev
     * initialised to 1.
     */
    public static List<Needlist> arrayNeedlistFromData(String str) {

        Type listType = new TypeToken<ArrayList<Needlist>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same single url field as the other PicUrlBean types but a separate class, so a list of it
     * cannot be assigned to the CzDataModle or Logis picUrl fields.
     */
    public static class PicUrlBean implements Serializable {

        @SerializedName("url")
        public String url;

        public static PicUrlBean objectFromData(String str) {

            return new Gson().fromJson(str, PicUrlBean.class);
        }

        public static List<PicUrlBean> arrayPicUrlBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PicUrlBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
