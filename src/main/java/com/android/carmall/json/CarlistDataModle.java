/*
 * Maps one car list item from JSON with Gson and supports Java serialization, since the class and
 * both nested classes implement Serializable and Gson fills list fields with ArrayList. Most
 * values stay Strings. Option arrays such as gearbox, external_color and accident_type all use
 * JbxxPzldBean text/code pairs, and pic_url uses PicUrlBean. The int field type defaults to
 * TYPE_ONE and can carry one of the three TYPE_ constants with the record. Two static array
 * methods do the same parse of a JSON array.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarlistDataModle implements Serializable {
    /**
     * These are static, so Gson neither reads nor writes them; only the instance field type holds
     * a chosen value.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    @SerializedName("production_date")
    public String productionDate;
    @SerializedName("jbxx_xslc")
    public String jbxxXslc;


    @SerializedName("isfiling")
    public String isfiling;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("jbxx_ghcs")
    public String jbxxGhcs;
    @SerializedName("is_tj")
    public String is_tj;
    @SerializedName("jbxx_jqxdq")
    public String jbxxJqxdq;
    @SerializedName("click")
    public String click;
    @SerializedName("id")
    public String carId;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("fdj_pl")
    public String fdjPl;
    /**
     * is_priceall - 是否包价
     */
    @SerializedName("is_priceall")
    public String is_priceall;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("is_new_add")
    public String is_new_add;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("series_name")
    public String seriesName;

    @SerializedName("title_name")
    public String titleName;
    @SerializedName("isurgentsale")
    public String isurgentsale;
    @SerializedName("fdj_hbbz")
    public String fdjHbbz;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("modifytime")
    public String modifytime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("models_id")
    public String modelsId;
    @SerializedName("state")
    public String state;
    @SerializedName("brand_id")
    public String brandId;

    @SerializedName("isaccident")
    public String isaccident;
    @SerializedName("iscollect")
    public String iscollect;
    @SerializedName("isinsurance")
    public String isinsurance;
    @SerializedName("ismortgage")
    public String ismortgage;
    /**
     * Has no annotation, so Gson matches it to a JSON key spelled exactly "name", taken straight
     * from the field name.
     */
    public String name;
    @SerializedName("sell_in_num")
    public String sell_in_num;
    @SerializedName("sell_out_num")
    public String sell_out_num;
    /**
     * The JSON value here must be an array of objects or null; each object's text and code go into
     * one JbxxPzldBean.
     */
    @SerializedName("jbcs_nylx")
    public List<JbxxPzldBean> jbcsNylx;
    @SerializedName("external_color")
    public List<JbxxPzldBean> externalColor;
    @SerializedName("jbxx_pzld")
    public List<JbxxPzldBean> jbxxPzld;
    @SerializedName("jbcs_level")
    public List<JbxxPzldBean> jbcsLevel;
    @SerializedName("admin_name")
    public String adminName;
    @SerializedName("admin_id")
    public String adminId;
    /**
     * A plain String: Gson accepts a JSON string, number or boolean here, but an array or object
     * makes parsing throw.
     */
    @SerializedName("company_type")
    public String companyType;
    @SerializedName("gearbox")
    public List<JbxxPzldBean> gearbox;
    @SerializedName("jbxx_sjzj")
    public String jbxxSjzj;
    @SerializedName("jbxx_ckms")
    public String jbxxCkms;
    @SerializedName("jbxx_kcdd")
    public String jbxxKcdd;
    @SerializedName("jbxx_pzdz")
    public String jbxxPzdz;

    @SerializedName("jbxx_spsj")
    public String jbxxSpsj;
    @SerializedName("audittime")
    public String audittime;
    /**
     * Holds image entries as PicUrlBean; a missing pic_url key leaves this list null, not empty.
     */
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("jbxx_zcdz")
    public String jbxxZcdz;
    @SerializedName("jbcs_gb")
    public List<JbxxPzldBean> jbcsGb;
    @SerializedName("jbxx_cyxx")
    public String jbxxCyxx;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("jbxx_njdq")
    public String jbxxNjdq;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("properties")
    public List<JbxxPzldBean> properties;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("accident_type")
    public List<JbxxPzldBean> accidentType;
    @SerializedName("jbxx_lsyt")
    public String jbxxLsyt;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("audit_opinion")
    public String auditOpinion;

    @SerializedName("license_url")
    public String licenseUrl;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("towncode")
    public String towncode;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("dataname")
    public String dataname;

    @SerializedName("sale_initial_price")
    public String saleInitialPrice;
    @SerializedName("sale_name")
    public String saleName;

    /**
     * Gson calls the implicit no-arg constructor, so this initializer runs first. JSON without a
     * "type" key leaves 1 (TYPE_ONE), while "type":3 overwrites it with 3.
     */
    public int type = TYPE_ONE;

    /**
     * A null str returns null, and malformed text throws JsonSyntaxException from Gson.
     */
    public static CarlistDataModle objectFromData(String str) {

        return new Gson().fromJson(str, CarlistDataModle.class);
    }

    /**
     * Uses the same TypeToken and parse as arrayCarlistDataModleFromData. Both return a new
     * ArrayList, so equal input gives lists with equal content that are still separate objects.
     */
    public static List<CarlistDataModle> arrayCarlistitemFromData(String str) {

        Type listType = new TypeToken<ArrayList<CarlistDataModle>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<CarlistDataModle> arrayCarlistDataModleFromData(String str) {

        Type listType = new TypeToken<ArrayList<CarlistDataModle>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    /**
     * Implements Serializable so pic lists inside a serialized CarlistDataModle can be written; a
     * non-serializable element would make writeObject throw NotSerializableException.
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

    /**
     * Shared element type for all option arrays in this class. text and code are matched by key
     * name, so extra keys in an element are ignored.
     */
    public static class JbxxPzldBean implements Serializable {
        /**
         * text : 金
         * code : 2013
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static JbxxPzldBean objectFromData(String str) {

            return new Gson().fromJson(str, JbxxPzldBean.class);
        }

        /**
         * Parses a standalone JSON array of text/code objects into a new ArrayList, one bean per
         * element, in order.
         */
        public static List<JbxxPzldBean> arrayJbxxPzldBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<JbxxPzldBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
