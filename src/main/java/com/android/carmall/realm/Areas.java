/*
 * A Realm-stored area row that Gson can also fill from JSON keys code, name and uppercode. Each
 * area points to its parent through uppercode, which matches the parent's code.
 */
package com.android.carmall.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 地区
 */
public class Areas extends RealmObject {
    /**
     * Being the primary key, a second object with the same code makes copyToRealm throw, while
     * copyToRealmOrUpdate replaces the row.
     */
    @PrimaryKey
    @SerializedName("code")
    public String code;//地区编码
    @SerializedName("name")
    public String name;//地区名称
    @SerializedName("uppercode")
    public String uppercode;//上级地区编码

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
     * Returns the field directly, like getName.
     */
    public String realmGet$name() {
        return name;
    }
}
