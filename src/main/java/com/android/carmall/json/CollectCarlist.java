/*
 * Maps one entry of a collected list from JSON with Gson, keeping every value (ids, prices and
 * text) as a String. objectFromData handles a single object and arrayCollectCarlistFromData
 * handles a JSON array. Each builds a new Gson and throws on malformed text.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectCarlist {
    /**
     * collect_id : 18612
     * jbxx_xslc : 100
     * sale_type : 2
     * jbxx_spsj : 1012500
     * state : 0
     * address : 地址
     * phone : 联系电话
     * sale_price : 106.0
     * main_business : 主营业务
     * scope_business :
     * title_name : 标题
     * period_validity : 永久有效
     * describe : 描述
     * cover_url : 封面图片地址
     * favorites_id : 8551
     */

    @SerializedName("collect_id")
    public String collectId;
    @SerializedName("jbxx_xslc")
    public String jbxxXslc;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("jbxx_spsj")
    public String jbxxSpsj;
    @SerializedName("state")
    public String state;
    @SerializedName("address")
    public String address;
    @SerializedName("phone")
    public String phone;
    /**
     * A sale_price such as "106.0" is text, so numeric use needs an explicit parse.
     */
    @SerializedName("sale_price")
    public String salePrice;
    @SerializedName("main_business")
    public String mainBusiness;
    @SerializedName("scope_business")
    public String scopeBusiness;
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("period_validity")
    public String periodValidity;
    @SerializedName("describe")
    public String describe;
    @SerializedName("cover_url")
    public String coverUrl;
    /**
     * favorites_id and collect_id are separate keys with different values, as in the sample's 8551
     * and 18612, so each must be read from its own field.
     */
    @SerializedName("favorites_id")
    public String favoritesId;
    /**
     * createtime is not in the sample, so a response like it leaves this field null after parsing.
     */
    @SerializedName("createtime")
    public String createtime;

    public static CollectCarlist objectFromData(String str) {

        return new Gson().fromJson(str, CollectCarlist.class);
    }

    public static List<CollectCarlist> arrayCollectCarlistFromData(String str) {

        Type listType = new TypeToken<ArrayList<CollectCarlist>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
