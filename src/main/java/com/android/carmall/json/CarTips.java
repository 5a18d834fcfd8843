/*
 * Holds a record of title, kf_* contact values, company_* details, *_txt texts and is_reg, plus
 * four code/text classes and a url class, all filled from JSON by Gson. Every class here has a
 * static objectFromData for one JSON object and a static array…FromData for a JSON array, and each
 * call creates its own Gson. No CarTips field has a nested type, so parsing a CarTips never fills
 * them; each nested class is parsed separately through its own methods. Every value is a String,
 * so a JSON number is kept as its text.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarTips {


    /**
     * title : 标题
     * kf_tel_db : 担保交易客服电话
     * kf_tel_look : 看车客服电话
     * kf_qq : 客服QQ
     * kf_email : 客服邮箱
     * copyright : 版权信息
     * logo : /Public/Mobile/images/bottomlogo.png
     * company_name : 公司名称
     * company_address : 公司地址
     * company_tel : 公司电话
     * company_zip : 邮编
     * company_faren_realname : 法人姓名
     * company_faren_tel : 法人电话
     * db_txt : 点击列表查看车辆详情，在详情页点击底部“担保交易”，签署免责声明，即可完成立即担保交易。
     * reg_agree_txt : 您必须同意该担保交易免责条款才能进行担保交易服务。该免责条款的有关权利和义务，自您同意该条款时起生效
     * look_txt : 下载APP，点击左下角“担保交易”按钮，参照APP提示进行操作。（没有APP？下载安卓APP|苹果APP）
     * is_reg : 1
     */

    @SerializedName("title")
    public String title;
    @SerializedName("kf_tel_db")
    public String kf_tel_db;
    @SerializedName("kf_tel_look")
    public String kf_tel_look;
    @SerializedName("kf_qq")
    public String kf_qq;
    /**
     * kf_tel is read from its own key and does not depend on kf_tel_db or kf_tel_look. A response
     * that carries only one of them leaves the others null.
     */
    @SerializedName("kf_tel")
    public String kf_tel;
    @SerializedName("kf_email")
    public String kf_email;
    @SerializedName("copyright")
    public String copyright;
    /**
     * Kept as the raw string from JSON; a path that starts with a slash, like the sample's, is not
     * resolved against any host here.
     */
    @SerializedName("logo")
    public String logo;
    @SerializedName("company_name")
    public String company_name;
    @SerializedName("company_address")
    public String company_address;
    @SerializedName("company_tel")
    public String company_tel;
    @SerializedName("company_zip")
    public String company_zip;
    @SerializedName("company_faren_realname")
    public String company_faren_realname;
    @SerializedName("company_faren_tel")
    public String company_faren_tel;
    @SerializedName("db_txt")
    public String db_txt;
    @SerializedName("reg_agree_txt")
    public String reg_agree_txt;
    @SerializedName("look_txt")
    public String look_txt;
    /**
     * Stored as text, so a JSON 1 becomes "1" and a JSON true becomes "true"; no numeric or
     * boolean conversion happens here.
     */
    @SerializedName("is_reg")
    public String is_reg;

    public static CarTips objectFromData(String str) {

        return new Gson().fromJson(str, CarTips.class);
    }

    public static List<CarTips> arrayCarTipsFromData(String str) {

        Type listType = new TypeToken<ArrayList<CarTips>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Has the same code/text shape as the three classes after it, but each is a distinct type, so
     * a list parsed as one of them cannot be assigned to a list of another.
     */
    public static class AccidentTypeBean {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static AccidentTypeBean objectFromData(String str) {

            return new Gson().fromJson(str, AccidentTypeBean.class);
        }

        public static List<AccidentTypeBean> arrayAccidentTypeBeanFromData(String str) {

            // The TypeToken subclass captures ArrayList<AccidentTypeBean> at runtime. A plain List
            // argument would give Gson no element type, and it would fill the list with maps
            // instead.
            Type listType = new TypeToken<ArrayList<AccidentTypeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class ExternalColorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static ExternalColorBean objectFromData(String str) {

            return new Gson().fromJson(str, ExternalColorBean.class);
        }

        public static List<ExternalColorBean> arrayExternalColorBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ExternalColorBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class JbxxPzldBean {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

        public static JbxxPzldBean objectFromData(String str) {

            return new Gson().fromJson(str, JbxxPzldBean.class);
        }

        public static List<JbxxPzldBean> arrayJbxxPzldBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<JbxxPzldBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static class JbcsLevelBean {

        @SerializedName("code")
        public String code;
        @SerializedName("text")
        public String text;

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
     * Wraps a single url string; a JSON array of {"url": ...} objects parses through
     * arrayPicUrlBeanFromData into one PicUrlBean per element, in array order.
     */
    public static class PicUrlBean {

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
