/*
 * Carries one vehicle listing parsed from JSON by Gson: series, model, price, engine, contact and
 * audit details as Strings, plus gearbox and pic_url arrays held in nested beans. The static
 * factories create a fresh Gson per call and return either a single object or a List for a JSON
 * array. The class and both nested beans implement Serializable, and Gson builds these List fields
 * as ArrayLists, so a parsed object with its lists can go through Java serialization.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CzDataModle implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("series_name")
    public String seriesName;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("sale_initial_price")
    public String saleInitialPrice;
    @SerializedName("displacement")
    public String displacement;
    @SerializedName("engine")
    public String engine;
    @SerializedName("cover_url")
    public String coverUrl;
    public String name;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("models_id")
    public String modelsId;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("address")
    public String address;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("describe")
    public String describe;
    @SerializedName("state")
    public String state;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("modifytime")
    public String modifytime;
    @SerializedName("click")
    public String click;
    @SerializedName("rate")
    public String rate;
    @SerializedName("admin_id")
    public String adminId;
    @SerializedName("admin_name")
    public String adminName;
    @SerializedName("iscollect")
    public String iscollect;
    @SerializedName("gearbox")
    public List<GearboxBean> gearbox;
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;

    /**
     * Values for the int type field below; they are class constants, and no JSON key of their own
     * supplies them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public int type = TYPE_ONE;


    public static CzDataModle objectFromData(String str) {

        return new Gson().fromJson(str, CzDataModle.class);
    }

    /**
     * TypeToken keeps ArrayList<CzDataModle> at runtime so every element is built as CzDataModle
     * rather than a generic map.
     */
    public static List<CzDataModle> arrayCzDataModleFromData(String str) {

        Type listType = new TypeToken<ArrayList<CzDataModle>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Code/text pair from the gearbox array; it implements Serializable so the outer object stays
     * serializable together with its list.
     */
    public static class GearboxBean implements Serializable {
        /**
         * code : 6
         * text : 手动
         */

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static GearboxBean objectFromData(String str) {

            return new Gson().fromJson(str, GearboxBean.class);
        }

        public static List<GearboxBean> arrayGearboxBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<GearboxBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * One entry of the pic_url array; coverUrl above is a separate single String key and is not
     * filled from this list.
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
