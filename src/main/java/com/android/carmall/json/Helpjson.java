/*
 * Holds one company contact record parsed from JSON by Gson: area, address, contact, photo,
 * business and description strings keyed through @SerializedName, plus a company_img array of URL
 * beans. The factories make a new Gson per call for one object or a JSON array, and a null string
 * gives null. The class and its bean are Serializable, so a parsed record can be carried whole
 * through Java serialization.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Helpjson implements Serializable{

    @SerializedName("area")
    public String area;
    @SerializedName("address")
    public String address;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("carbarn_photo")
    public String carbarnPhoto;
    @SerializedName("photo")
    public String photo;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("describe")
    public String describe;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("main_business")
    public String mainBusiness;
    @SerializedName("phone")
    public String phone;
    @SerializedName("id")
    public String id;
    @SerializedName("company_img")
    public List<CompanyImgBean> companyImg;

    public static Helpjson objectFromData(String str) {

        return new Gson().fromJson(str, Helpjson.class);
    }

    /**
     * Returns a list typed through TypeToken, so its elements are Helpjson objects, not maps.
     */
    public static List<Helpjson> arrayHelpjsonFromData(String str) {

        Type listType = new TypeToken<ArrayList<Helpjson>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same shape as Company.CompanyImgBean but a distinct Serializable type, so lists of the two
     * are not interchangeable.
     */
    public static class CompanyImgBean implements Serializable{

        @SerializedName("url")
        public String url;

        public static CompanyImgBean objectFromData(String str) {

            return new Gson().fromJson(str, CompanyImgBean.class);
        }

        public static List<CompanyImgBean> arrayCompanyImgBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CompanyImgBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
