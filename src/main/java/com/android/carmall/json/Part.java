/*
 * Holds one part listing as Gson reads it from server JSON, with code/text lists for gearbox and
 * type and a list of picture URLs. Each class has objectFromData for one JSON object and an array
 * parser for a JSON array, and each call builds its own Gson. Part and its nested beans are
 * Serializable, so a whole listing can go through Java serialization along with its lists. uitype
 * is the one field that carries no SerializedName key.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Part implements Serializable {

    @SerializedName("adcode")
    public String adcode;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("click")
    public String click;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("describe")
    public String describe;
    @SerializedName("engine")
    public String engine;
    @SerializedName("inventory")
    public String inventory;
    @SerializedName("models_id")
    public String modelsId;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("name")
    public String name;
    @SerializedName("oe_number")
    public String oeNumber;
    @SerializedName("origin")
    public String origin;
    /**
     * Prices are kept as strings. Gson also accepts a JSON number here and stores its text, so
     * callers must parse before doing arithmetic.
     */
    @SerializedName("sale_initial_price")
    public String saleInitialPrice;
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("series_name")
    public String seriesName;
    @SerializedName("state")
    public String state;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("user_id")
    public String userId;
    /**
     * The record id; most other keys here are snake_case in JSON and camelCase in Java, and the
     * annotation governs the mapping.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("address")
    public String address;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("rate")
    public String rate;
    @SerializedName("iscollect")
    public String iscollect;
    @SerializedName("phone")
    public String phone;
    /**
     * Unlike its neighbours, this field keeps the JSON key spelling as its Java name; renaming it
     * is safe because the annotation fixes the key.
     */
    @SerializedName("merchants_state")
    public String merchants_state;
    /**
     * Each entry is a code/text pair. A missing key leaves the list null rather than empty, so
     * check for null before iterating.
     */
    @SerializedName("gearbox")
    public List<GearboxBean> gearbox;
    @SerializedName("type")
    public List<TypeBean> type;
    /**
     * Each element carries one url. Like the other lists, it is null when the key is absent.
     */
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;
    /**
     * Gson fills this only from a JSON key named uitype. Otherwise the implicit no-arg constructor
     * runs the initializer, so it stays TYPE_ONE, i.e. 1.
     */
    public int uitype = TYPE_ONE;
    /**
     * The three values uitype may take. Only TYPE_ONE is referenced inside this class.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * Returns null for a null or empty string and throws JsonSyntaxException on malformed JSON.
     */
    public static Part objectFromData(String str) {

        return new Gson().fromJson(str, Part.class);
    }

    public static List<Part> arrayPartFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<Part> element type at run time, so
        // Gson builds Part objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<Part>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A code/text pair for the gearbox list. TypeBean has the same shape but is a distinct type,
     * so the two cannot be assigned to each other.
     */
    public static class GearboxBean implements Serializable {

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

    public static class TypeBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static TypeBean objectFromData(String str) {

            return new Gson().fromJson(str, TypeBean.class);
        }

        public static List<TypeBean> arrayTypeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<TypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * Wraps a single picture url. A JSON array such as [{"url":"a"},{"url":"b"}] yields two beans
     * in the same order.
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
