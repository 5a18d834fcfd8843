/*
 * Holds the signed-in user's profile, counters and access token as Gson reads them from JSON. The
 * nested company-type list holds code/text pairs. Every class has parsers for one object and for
 * an array, and each call builds its own Gson. Only the nested CompanyTypeBean implements
 * Serializable; User does not.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * gson.fromjason
 */
public class User {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("appinfo")
    public String appinfo;
    @SerializedName("role")
    public String role;
    @SerializedName("systemtime")
    public String systemtime;
    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public String sex;
    @SerializedName("truename")
    public String truename;
    @SerializedName("age")
    public String age;
    @SerializedName("phone")
    public String phone;
    @SerializedName("wx_unionid")
    public String wxUnionid;
    @SerializedName("qq_unionid")
    public String qqUnionid;
    @SerializedName("type")
    public String type;
    @SerializedName("merchants_state")
    public String merchantsState;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("address")
    public String address;
    @SerializedName("photo")
    public String photo;
    @SerializedName("state")
    public String state;
    /**
     * sid and access_token are separate string fields, and each is null when its key is absent.
     */
    @SerializedName("sid")
    public String sid;
    @SerializedName("version")
    public String version;
    /**
     * Counters arrive as strings: "3" needs Integer.parseInt, and a missing key leaves null, which
     * parseInt rejects with NumberFormatException.
     */
    @SerializedName("favorite_num")
    public String favoriteNum;
    @SerializedName("subscribe_num")
    public String subscribeNum;
    /**
     * This field and cot_num and wallet_num keep snake_case names while the rest are camelCase;
     * the annotation, not the name, picks the key.
     */
    @SerializedName("recommend_user_num")
    public String recommend_user_num;
    @SerializedName("cot_num")
    public String cot_num;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("wallet_num")
    public String wallet_num;
    @SerializedName("refresh_num")
    public String refreshNum;
    @SerializedName("day_refresh_num")
    public String dayRefreshNum;
    @SerializedName("access_token")
    public String accessToken;
    /**
     * A list of code/text pairs, null when the key is absent. Shoplist maps the same key to a
     * plain Object.
     */
    @SerializedName("company_type")
    public List<CompanyTypeBean> companyType;

    public static User objectFromData(String str) {

        return new Gson().fromJson(str, User.class);
    }

    public static List<User> arrayUserFromData(String str) {

        Type listType = new TypeToken<ArrayList<User>>() {
        }.getType();

        // Returns an empty list for "[]", and null for a null or empty string.
        return new Gson().fromJson(str, listType);
    }

    /**
     * A code/text pair. It is Serializable even though its enclosing User is not.
     */
    public static class CompanyTypeBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static CompanyTypeBean objectFromData(String str) {

            return new Gson().fromJson(str, CompanyTypeBean.class);
        }

        public static List<CompanyTypeBean> arrayCompanyTypeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CompanyTypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
