/*
 * Gson turns each entry of the reply's data array into a DataBean keyed by the @SerializedName
 * names, and every value is kept as a string exactly as sent.
 */
package com.android.carmall.huodong.pay_record;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/9002 reply (in_out 1): the user's points records.
 */
public class PayRecordBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("state")
        private String state;
        @SerializedName("created_time")
        private String createdTime;
        @SerializedName("type")
        private String type;
        /**
         * Even the amount is text, so a caller that sums or compares records must parse it and
         * handle null.
         */
        @SerializedName("num")
        private String num;

        public String getState() {
            return state;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }
    }
}
