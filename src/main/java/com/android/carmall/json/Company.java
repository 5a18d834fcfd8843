/*
 * Holds one company record parsed from JSON by Gson. Each public field is bound to a snake_case
 * key through @SerializedName, and five nested bean types hold the array-valued keys. Callers pass
 * a JSON string to objectFromData for a single object or to arrayCompanyFromData for a JSON array.
 * Each call builds its own Gson, so calls share no parser state and need no set order. Every
 * scalar field is a String, and Gson's String adapter also accepts JSON numbers, so a code such as
 * 1 is stored as the text "1"; a key missing from the JSON leaves its field null.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Company {

    @SerializedName("name")
    public String name;
    @SerializedName("area")
    public String area;
    @SerializedName("address")
    public String address;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("service_area")
    public String serviceArea;
    @SerializedName("scope_business")
    public String scopeBusiness;
    @SerializedName("carbarn_photo")
    public String carbarnPhoto;
    @SerializedName("photo")
    public String photo;
    @SerializedName("admin_name")
    public String adminName;
    @SerializedName("admin_id")
    public String adminId;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("level")
    public String level;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("state")
    public String state;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("qiye_zch")
    public String qiyeZch;
    @SerializedName("type")
    public String type;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("main_business")
    public String mainBusiness;
    @SerializedName("id_card")
    public String idCard;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("describe")
    public String describe;
    /**
     * Filled from a JSON array of objects; a missing key leaves the list null rather than empty,
     * so callers must null-check it before iterating, as with the other list fields below.
     */
    @SerializedName("company_type")
    public List<CompanyTypeBean> companyType;
    @SerializedName("service_type")
    public List<ServiceTypeBean> serviceType;
    @SerializedName("service_item")
    public List<ServiceItemBean> serviceItem;
    @SerializedName("car_brands")
    public List<CarBrandsBean> carBrands;
    @SerializedName("company_img")
    public List<CompanyImgBean> companyImg;

    /**
     * Parses one JSON object into a Company; a null string gives null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static Company objectFromData(String str) {

        return new Gson().fromJson(str, Company.class);
    }

    public static List<Company> arrayCompanyFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument ArrayList<Company> at
        // runtime despite erasure; without it Gson would fill the list with LinkedTreeMap objects
        // instead of Company instances.
        Type listType = new TypeToken<ArrayList<Company>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Text/code pair for one entry of company_type; ServiceTypeBean and ServiceItemBean below have
     * the same shape and the same two factories, and differ only in which Company list holds them.
     */
    public static class CompanyTypeBean {
        /**
         * text : 品牌01店
         * code : 1
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static CompanyTypeBean objectFromData(String str) {

            return new Gson().fromJson(str, CompanyTypeBean.class);
        }

        public static List<CompanyTypeBean> arrayCompanyTypeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CompanyTypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class ServiceTypeBean {
        /**
         * text : 城市经销1
         * code : 3
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static ServiceTypeBean objectFromData(String str) {

            return new Gson().fromJson(str, ServiceTypeBean.class);
        }

        public static List<ServiceTypeBean> arrayServiceTypeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ServiceTypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class ServiceItemBean {
        /**
         * text : 取送车
         * code : 1
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static ServiceItemBean objectFromData(String str) {

            return new Gson().fromJson(str, ServiceItemBean.class);
        }

        public static List<ServiceItemBean> arrayServiceItemBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ServiceItemBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * One brand with its series list; its values field and both factories use
     * Shoplist.CarBrandsBean and Shoplist.CarBrandsBean.ValuesBean rather than the types nested
     * here, so objectFromData returns a Shoplist.CarBrandsBean.
     */
    public static class CarBrandsBean {
        /**
         * brand_id : 220
         * brand_name : 大众
         * values : [{"series_name":"途观","series_id":"573"},{"series_name":"途安L","series_id":"2479"}]
         */

        @SerializedName("brand_id")
        public String brandId;
        @SerializedName("brand_name")
        public String brandName;
        /**
         * Elements are parsed as Shoplist.CarBrandsBean.ValuesBean, so code reading carBrands gets
         * those objects, not Company.CarBrandsBean.ValuesBean.
         */
        @SerializedName("values")
        public List<Shoplist.CarBrandsBean.ValuesBean> values;

        public static Shoplist.CarBrandsBean objectFromData(String str) {

            return new Gson().fromJson(str, Shoplist.CarBrandsBean.class);
        }

        public static List<Shoplist.CarBrandsBean> arrayCarBrandsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<Shoplist.CarBrandsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Series name/id pair; its two factories also parse into
         * Shoplist.CarBrandsBean.ValuesBean, matching the element type of values above.
         */
        public static class ValuesBean {
            /**
             * series_name : 途观
             * series_id : 573
             */

            @SerializedName("series_name")
            public String seriesName;
            @SerializedName("series_id")
            public String seriesId;

            public static Shoplist.CarBrandsBean.ValuesBean objectFromData(String str) {

                return new Gson().fromJson(str, Shoplist.CarBrandsBean.ValuesBean.class);
            }

            public static List<Shoplist.CarBrandsBean.ValuesBean> arrayValuesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<Shoplist.CarBrandsBean.ValuesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }
        }
    }

    /**
     * Wraps one image URL from company_img; a JSON element without "url" still yields a bean, with
     * url left null, rather than being skipped.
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
