/*
 * Gson turns each entry of the reply's data array into a DataBean, keyed by the @SerializedName
 * names. Every field is a string, any key missing from the JSON leaves its field null, and a
 * missing data key makes getData return null rather than an empty list.
 */
package com.android.carmall.huodong;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/9002 reply (type 1): the users this user referred.
 */
public class TuijinaNamelistBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("created_time")
        private String createdTime;
        @SerializedName("phone")
        private String phone;
        @SerializedName("num")
        private String num;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getNum() {
            return num;
        }
    }
}
