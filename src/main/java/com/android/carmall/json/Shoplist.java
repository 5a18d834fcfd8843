/*
 * Holds one shop entry in a list as Gson reads it from JSON, with a nested brand list in which
 * each brand carries its series, plus a list of company images. Every class has parsers for one
 * object and for an array, and each call creates its own Gson. Keys are fixed by SerializedName,
 * so Java names can change without affecting parsing.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Shoplist {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("area")
    public String area;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("admin_id")
    public String adminId;
    @SerializedName("company_name")
    public String companyName;
    /**
     * A counter kept as text; parse it before sorting or adding.
     */
    @SerializedName("click_num")
    public String clickNum;
    @SerializedName("photo")
    public String photo;
    @SerializedName("describe")
    public String describe;
    @SerializedName("linkman")
    public String linkman;
    /**
     * Keeps the JSON key spelling in camelCase; the annotation fixes the mapping.
     */
    @SerializedName("qiye_zch")
    public String qiyeZch;
    @SerializedName("id_card")
    public String idCard;
    @SerializedName("main_business")
    public String mainBusiness;
    @SerializedName("type")
    public String type;
    @SerializedName("level")
    public String level;
    @SerializedName("service_area")
    public String serviceArea;
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("scope_business")
    public String scopeBusiness;
    @SerializedName("address")
    public String address;
    @SerializedName("rate")
    public String rate;
    /**
     * Declared Object, so Gson accepts any JSON shape: a string stays a String, an array becomes a
     * List, an object becomes a map and a number becomes a Double. Callers must check the runtime
     * type before casting.
     */
    @SerializedName("service_item")
    public Object serviceItem;
    /**
     * Also Object, handled the same way as serviceItem; User.companyType maps the same key to a
     * typed code/text list instead.
     */
    @SerializedName("company_type")
    public Object companyType;
    @SerializedName("modifytime")
    public String modifytime;
    @SerializedName("admin_name")
    public String adminName;
    @SerializedName("carbarn_photo")
    public String carbarnPhoto;
    /**
     * One url string, while company_img below is a list of url beans.
     */
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("audittime")
    public String audittime;
    /**
     * Null when the key is missing, so check it before iterating.
     */
    @SerializedName("car_brands")
    public List<CarBrandsBean> carBrands;
    @SerializedName("company_img")
    public List<CompanyImgBean> companyImg;

    public static Shoplist objectFromData(String str) {

        return new Gson().fromJson(str, Shoplist.class);
    }

    public static List<Shoplist> arrayShoplistFromData(String str) {

        Type listType = new TypeToken<ArrayList<Shoplist>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A brand and its series.
     * {"brand_id":"1","brand_name":"A","values":[{"series_id":"3","series_name":"B"}]} gives one
     * bean whose values holds one ValuesBean.
     */
    public static class CarBrandsBean {

        @SerializedName("brand_id")
        public String brandId;
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("values")
        public List<ValuesBean> values;

        public static CarBrandsBean objectFromData(String str) {

            return new Gson().fromJson(str, CarBrandsBean.class);
        }

        public static List<CarBrandsBean> arrayCarBrandsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarBrandsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * A series id and name inside a brand. It is reached as Shoplist.CarBrandsBean.ValuesBean
         * from outside this file.
         */
        public static class ValuesBean {

            @SerializedName("series_id")
            public String seriesId;
            @SerializedName("series_name")
            public String seriesName;

            public static ValuesBean objectFromData(String str) {

                return new Gson().fromJson(str, ValuesBean.class);
            }

            public static List<ValuesBean> arrayValuesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ValuesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }
        }
    }

    /**
     * The same shape as ShopInfo.CompanyImgBean but a separate type, so the two cannot be assigned
     * to each other.
     */
    public static class CompanyImgBean {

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
