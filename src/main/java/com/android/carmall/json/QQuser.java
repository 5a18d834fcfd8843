/*
 * Holds a third-party login result as Gson reads it from JSON, with parsers for one object or an
 * array. It is Serializable, so it can be passed whole through Java serialization.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QQuser implements Serializable{

    @SerializedName("unionid")
    public String unionid;
    @SerializedName("pfkey")
    public String pfkey;
    @SerializedName("pf")
    public String pf;
    /**
     * A primitive int, so a missing key leaves 0. A fractional or out-of-range JSON number makes
     * Gson throw JsonSyntaxException.
     */
    @SerializedName("expiresIn")
    public int expiresIn;
    @SerializedName("iconQzone")
    public String iconQzone;
    @SerializedName("secret")
    public String secret;
    @SerializedName("userID")
    public String userID;
    @SerializedName("secretType")
    public String secretType;
    /**
     * The only snake_case key here; the other keys match their camelCase spelling, so keep the
     * annotations when renaming.
     */
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("icon")
    public String icon;
    @SerializedName("token")
    public String token;
    /**
     * A long, so a missing key leaves 0 and values beyond the int range still fit.
     */
    @SerializedName("expiresTime")
    public long expiresTime;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nickname")
    public String nickname;

    public static QQuser objectFromData(String str) {

        return new Gson().fromJson(str, QQuser.class);
    }

    public static List<QQuser> arrayQQuserFromData(String str) {

        Type listType = new TypeToken<ArrayList<QQuser>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


}
