/*
 * Holds one service listing as Gson reads it from JSON, with a nested list of code/text type
 * entries. It offers parsers for one object and for a JSON array, each creating a new Gson per
 * call. Both classes are Serializable, so a parsed listing can travel whole through Java
 * serialization.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Servicebean implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("detailed_address")
    public String detailedAddress;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("state")
    public String state;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("describe")
    public String describe;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("address")
    public String address;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("sale_type")
    public String saleType;
    /**
     * Keeps the JSON key spelling as its field name; the annotation fixes the key either way.
     */
    @SerializedName("service_area")
    public String service_area;
    /**
     * A string like the other numeric-looking fields, so it must be parsed before comparing or
     * averaging.
     */
    @SerializedName("rate")
    public String rate;
    @SerializedName("id")
    public String id;

    @SerializedName("title_name")
    public String titleName;
    @SerializedName("click")
    public String click;
    @SerializedName("cover_url")
    public String coverUrl;


    /**
     * Null when the key is absent and empty for [], so callers should handle both cases.
     */
    @SerializedName("type")
    public List<TypeBean> type;


    public static Servicebean objectFromData(String str) {

        return new Gson().fromJson(str, Servicebean.class);
    }

    public static List<Servicebean> arrayServicebeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<Servicebean>>() {
        }.getType();

        // For "[]" this returns an empty list, and for a null or empty string it returns null.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Has the same code/text shape as Part.TypeBean but is a separate type, so values must be
     * copied field by field between the two.
     */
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
}
