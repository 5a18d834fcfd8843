/*
 * Maps the JSON for one car detail record with Gson: scalar values become String fields, and
 * arrays such as external_color, gearbox, accident_type, jbcs_level and pic_url become lists of
 * the nested classes. The nested classes share names with classes nested in CarTips but are
 * separate types, and every unqualified bean type below means Cardetail's own. objectFromData
 * returns one Cardetail from an object and arrayCardetailFromData returns a new ArrayList from an
 * array; both build a fresh Gson per call and throw on malformed text. Keys missing from the JSON
 * leave their fields null, and unknown keys are skipped.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Cardetail {

    /**
     * isfiling : 0
     * is_share : 1
     * sale_type : 2
     * is_huiyuan : 0
     * jbxx_ghcs : 购入城市暂无
     * user_type : 1
     * is_tj : 0
     * jbxx_jqxdq : 8月12日
     * jbcs_level : [{"text":"三星级","code":"22"}]
     * jbxx_xslc : 8635.0万公里
     * isverify : 0
     * click : 30
     * external_color : [{"text":"金","code":"2013"}]
     * production_date : 2016-07
     * jbxx_lsyt : 旅游
     * id : 4712
     * accident_type : [{"text":"无事故","code":"0"}]
     * models_name : 1.2L 随心升7座7AT卓越版
     * photo : 1473825638483efb880f2.jpg
     * citycode : 6
     * fdj_pl : 1.2
     * merchants_state : 0
     * is_priceall : 0
     * brand_name : 劳恩斯-罗伊斯(Rolls-Royce)
     * sale_price : 200.0
     * is_new_add : 未新增
     * series_id : 319
     * ordersale_num : 0
     * audittime : 2017-08-30 05:16:23
     * jbxx_zcdz : 4
     * jbxx_njdq : 1月11日
     * order_num : 1
     * adcode : 500000
     * audit_opinion : 审核通过
     * jbxx_spsj : 12355.3
     * series_name : 随心升
     * isurgentsale : 1
     * fdj_hbbz : 国三
     * createtime : 2017-08-02 15:06:41
     * gearbox : [{"text":"手动","code":"1824"}]
     * modifytime : 2017-08-30 05:16:23
     * models_id : 4136
     * company_type :
     * state : 1
     * brand_id : 56
     * jbxx_pzdz : 7.7
     * jbcs_nylx : [{"text":"耐力版","code":"1791"}]
     * isinsurance : 1
     * ismortgage : 0
     * original_price : 99999.0
     * jbxx_sjzj : 99.99
     * properties : [{"text":"自用非营运","code":"2580"}]
     * jbxx_ckms : 都市悠哉
     */

    @SerializedName("id")
    public String carId;
    @SerializedName("isfiling")
    public String isfiling;
    @SerializedName("is_share")
    public String is_share;
    /**
     * cover_url is not in the sample above, so a response like it leaves coverUrl null after
     * parsing.
     */
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("is_huiyuan")
    public String is_huiyuan;
    @SerializedName("jbxx_ghcs")
    public String jbxxGhcs;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("is_tj")
    public String is_tj;
    @SerializedName("jbxx_jqxdq")
    public String jbxxJqxdq;
    /**
     * Kept as raw text with the unit suffix included, as in the sample; nothing here turns it into
     * a number.
     */
    @SerializedName("jbxx_xslc")
    public String jbxxXslc;
    @SerializedName("jbxx_cyxx")
    public String jbxxCyxx;
    @SerializedName("isverify")
    public String isverify;
    @SerializedName("click")
    public String click;
    /**
     * A year-month string such as "2016-07" in the sample; no date parsing happens here.
     */
    @SerializedName("production_date")
    public String productionDate;
    @SerializedName("jbxx_lsyt")
    public String jbxxLsyt;
    @SerializedName("models_name")
    public String modelsName;
    @SerializedName("photo")
    public String photo;
    @SerializedName("jbxx_kcdd")
    public String jbxxKcdd;
    @SerializedName("citycode")
    public String citycode;
    @SerializedName("fdj_pl")
    public String fdjPl;
    @SerializedName("merchants_state")
    public String merchants_state;
    @SerializedName("is_priceall")
    public String is_priceall;
    @SerializedName("brand_name")
    public String brandName;
    /**
     * sale_price and original_price stay strings such as "200.0". Arithmetic on them needs an
     * explicit parse, which throws NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("is_new_add")
    public String is_new_add;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("ordersale_num")
    public String ordersaleNum;
    @SerializedName("audittime")
    public String audittime;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("admin_name")
    public String adminName;
    @SerializedName("jbxx_zcdz")
    public String jbxxZcdz;
    @SerializedName("jbxx_njdq")
    public String jbxxNjdq;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("audit_opinion")
    public String auditOpinion;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("jbxx_spsj")
    public String jbxxSpsj;
    @SerializedName("series_name")
    public String seriesName;
    @SerializedName("isurgentsale")
    public String isurgentsale;
    @SerializedName("fdj_hbbz")
    public String fdjHbbz;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("modifytime")
    public String modifytime;
    @SerializedName("admin_id")
    public String adminId;
    @SerializedName("models_id")
    public String modelsId;
    @SerializedName("company_type")
    public List<ExternalColorBean> companyType;
    @SerializedName("contacts_phone")
    public String contactsPhone;
    @SerializedName("state")
    public String state;
    @SerializedName("phone")
    public String phone;
    @SerializedName("address")
    public String address;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("jbxx_pzdz")
    public String jbxxPzdz;
    @SerializedName("isaccident")
    public String isaccident;
    @SerializedName("isinsurance")
    public String isinsurance;
    @SerializedName("ismortgage")
    public String ismortgage;
    @SerializedName("contacts_name")
    public String contactsName;
    @SerializedName("original_price")
    public String originalPrice;
    @SerializedName("jbxx_sjzj")
    public String jbxxSjzj;
    @SerializedName("jbxx_ckms")
    public String jbxxCkms;
    @SerializedName("look_num")
    public String look_num;
    @SerializedName("look_price")
    public String look_price;
    /**
     * properties, external_color, gearbox and jbcs_nylx all use ExternalColorBean because each
     * element is the same text and code pair; a one-element JSON array gives a list of size 1.
     */
    @SerializedName("properties")
    public List<ExternalColorBean> properties;
    @SerializedName("external_color")
    public List<ExternalColorBean> externalColor;
    /**
     * The Java name differs from the key: JSON "gearbox" fills jbcsBsx, so searching this class
     * for a field named gearbox finds nothing.
     */
    @SerializedName("gearbox")
    public List<ExternalColorBean> jbcsBsx;
    @SerializedName("jbcs_nylx")
    public List<ExternalColorBean> jbcsNylx;
    /**
     * jbxx_pzld is not in the sample, so a response without it leaves this list null rather than
     * empty, and iterating it needs a null check.
     */
    @SerializedName("jbxx_pzld")
    public List<JbxxPzldBean> jbxxPzld;
    @SerializedName("accident_type")
    public List<AccidentTypeBean> accidentType;
    @SerializedName("jbcs_level")
    public List<JbcsLevelBean> jbcsLevel;
    /**
     * Each element is one PicUrlBean holding a url; a JSON array of three {"url": ...} objects
     * gives a list of size 3 in array order.
     */
    @SerializedName("pic_url")
    public List<PicUrlBean> picUrl;


    /**
     * A null str yields null rather than a Cardetail, so callers get no object to read fields
     * from.
     */
    public static Cardetail objectFromData(String str) {

        return new Gson().fromJson(str, Cardetail.class);
    }

    public static List<Cardetail> arrayCardetailFromData(String str) {

        // The anonymous subclass fixes ArrayList<Cardetail> as the runtime type, so each element
        // is built as a Cardetail; passing List.class alone would yield maps.
        Type listType = new TypeToken<ArrayList<Cardetail>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    /**
     * Element type of the four option lists above. Gson matches text and code by key, so the order
     * of keys inside each JSON element does not matter.
     */
    public static class ExternalColorBean {
        /**
         * text : 金
         * code : 2013
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static ExternalColorBean objectFromData(String str) {

            return new Gson().fromJson(str, ExternalColorBean.class);
        }

        public static List<ExternalColorBean> arrayExternalColorBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ExternalColorBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * A distinct type from ExternalColorBean despite having the same two keys, so the accidentType
     * list cannot be passed where a List<ExternalColorBean> is expected.
     */
    public static class AccidentTypeBean {
        /**
         * text : 无事故
         * code : 0
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static AccidentTypeBean objectFromData(String str) {

            return new Gson().fromJson(str, AccidentTypeBean.class);
        }

        /**
         * Parses a bare JSON array of text/code objects, such as an accident_type value taken from
         * a larger response, without building a whole Cardetail.
         */
        public static List<AccidentTypeBean> arrayAccidentTypeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AccidentTypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * Element type of jbxxPzld; like its siblings it carries only text and code.
     */
    public static class JbxxPzldBean {

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static JbxxPzldBean objectFromData(String str) {

            return new Gson().fromJson(str, JbxxPzldBean.class);
        }

        public static List<JbxxPzldBean> arrayJbxxPzldBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<JbxxPzldBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * The sample's jbcs_level array has one element, so it becomes a jbcsLevel list of size 1.
     */
    public static class JbcsLevelBean {
        /**
         * text : 三星级
         * code : 22
         */

        @SerializedName("text")
        public String text;
        @SerializedName("code")
        public String code;

        public static JbcsLevelBean objectFromData(String str) {

            return new Gson().fromJson(str, JbcsLevelBean.class);
        }

        public static List<JbcsLevelBean> arrayJbcsLevelBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<JbcsLevelBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    /**
     * Only url is mapped, so any other key in a pic_url element is dropped during parsing.
     */
    public static class PicUrlBean {

        @SerializedName("url")
        public String url;

        public static PicUrlBean objectFromData(String str) {

            return new Gson().fromJson(str, PicUrlBean.class);
        }

        /**
         * Each call constructs a new Gson, so no parser instance is kept between calls.
         */
        public static List<PicUrlBean> arrayPicUrlBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PicUrlBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }
}
