/*
 * Gson model for one message record with time, type, text, title, id and city code as strings;
 * objectFromData parses a single JSON object and array系统消息FromData a JSON array through a
 * TypeToken for ArrayList<SystemMessage>.
 */
package com.android.carmall.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SystemMessage {


    @SerializedName("createtime")
    public String createtime;
    @SerializedName("type")
    public String type;
    @SerializedName("message")
    public String message;
    /**
     * The JSON key title_name is mapped onto titleName; the other keys match their field names.
     */
    @SerializedName("title_name")
    public String titleName;
    @SerializedName("id")
    public String id;
    @SerializedName("citycode")
    public String citycode;

    public static SystemMessage objectFromData(String str) {

        return new Gson().fromJson(str, SystemMessage.class);
    }

    public static List<SystemMessage> array系统消息FromData(String str) {

        Type listType = new TypeToken<ArrayList<SystemMessage>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


}
