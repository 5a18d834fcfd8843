/*
 * Holds a shop's details as Gson reads them from JSON, including its cars, company images and
 * brands. No field carries SerializedName, so each JSON key must equal the Java field name
 * exactly, and renaming a field silently stops it from filling. It has parsers for one object or
 * an array. Unlike Shoplist, this class and its beans do not implement Serializable.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopInfo {

    public String id;
    public String user_id;
    public String name;
    public String audit_opinion;
    public String audittime;
    public String area;
    public String createtime;
    public String contacts_name;
    public String contacts_phone;
    public String admin_id;
    public String company_name;
    public String photo;
    public String describe;
    public String linkman;
    public String qiye_zch;
    public String id_card;
    public String main_business;
    public String type;
    public String level;
    public String service_area;
    public String service_type;
    public String adcode;
    public String citycode;
    public String scope_business;
    public String address;
    /**
     * Elements are parsed as CarlistDataModle using that class's own fields; a missing key leaves
     * the list null.
     */
    public List<CarlistDataModle> car;
    public String sell_in_num;
    public String sell_out_num;
    public String deposit;
    public String vip_time;
    public String company_type;
    public String service_item;
    public String modifytime;
    public String admin_name;
    public String carbarn_photo;
    public String is_company_verify;
    public String is_deposit;
    /**
     * A single string here, while company_img holds a list of url beans.
     */
    public String pic_url;
    public List<CompanyImgBean> company_img;
    public List<CarBrandsBean> car_brands;

    public static ShopInfo objectFromData(String str) {

        return new Gson().fromJson(str, ShopInfo.class);
    }

    public static List<ShopInfo> arrayShopInfoFromData(String str) {

        Type listType = new TypeToken<ArrayList<ShopInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static class CompanyImgBean {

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

    public static class CarBrandsBean {

        public String brand_name;
        public String brand_id;
        /**
         * The element type is unknown to Gson, so each element becomes a generic value:
         * {"series_id":"5"} turns into a map, not a typed bean as in
         * Shoplist.CarBrandsBean.ValuesBean.
         */
        public List<?> values;

        public static CarBrandsBean objectFromData(String str) {

            return new Gson().fromJson(str, CarBrandsBean.class);
        }

        public static List<CarBrandsBean> arrayCarBrandsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarBrandsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
