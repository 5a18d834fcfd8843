/*
 * A province row stored by Realm and parsed by Gson from the JSON keys code, name and uppercode.
 * Each row names its parent through uppercode, which equals that parent's code.
 */
package com.android.carmall.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 省份
 */
public class Provinces extends RealmObject {
    /**
     * A duplicate code causes copyToRealm to throw, whereas copyToRealmOrUpdate updates the stored
     * province.
     */
    @PrimaryKey
    @SerializedName("code")
    public String code;//省份编码
    @SerializedName("name")
    public String name;//省份名称
    @SerializedName("uppercode")
    public String uppercode;//上级省份编码

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUppercode() {
        return uppercode;
    }

    public void setUppercode(String uppercode) {
        this.uppercode = uppercode;
    }

    /**
     * The accessors that Realm's build step adds to a model class; the app calls them.
     */
    public String realmGet$code() {
        return code;
    }

    /**
     * Reads the field directly, matching getName.
     */
    public String realmGet$name() {
        return name;
    }
}
