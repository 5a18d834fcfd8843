/*
 * Holds one route listing parsed from JSON by Gson. It keeps departure, destination and
 * way-station text, validity, contact, audit and counter fields as Strings, plus a pic_url array
 * of URL beans. The class and its bean implement Serializable, so a parsed listing can be passed
 * whole through Java serialization. The factories build a new Gson per call; a null string gives
 * null and malformed JSON throws.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Logis implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("period_validity")
    public String periodValidity;
    @SerializedName("describe")
    public String describe;
    @SerializedName("rate")
    public String rate;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("gooff")
    public String gooff;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("departure")
    public String departure;
    @SerializedName("destination")
    public String destination;
    @SerializedName("way_station")
    public String wayStation;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("state")
    public String state;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("click")
    public String click;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
    @SerializedName("user_name")
    public String userName;
    /**
     * Kept as text from the "type" key; unlike the int type in CzDataModle it has no default and
     * stays null when the key is absent.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("cover_url")
    public String coverUrl;
    /**
     * Null when the key is absent; coverUrl is a separate String, so a listing can carry a cover
     * without any pic_url entries.
     */
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;

    public static Logis objectFromData(String str) {

        return new Gson().fromJson(str, Logis.class);
    }

    /**
     * TypeToken carries ArrayList<Logis> past erasure so Gson builds Logis elements rather than
     * LinkedTreeMap instances.
     */
    public static List<Logis> arrayLogisFromData(String str) {

        Type listType = new TypeToken<ArrayList<Logis>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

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
