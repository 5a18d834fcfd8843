/*
 * Serves two replies with one shape: each page is a list of DataBean rows read by Gson, and a key
 * that either reply leaves out simply stays null.
 */
package com.android.carmall.home.jiaoqiang;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2064 (inspection exemption) and api/main/2063 (short-term compulsory
 * insurance) replies: one page of the user's requests.
 */
public class MianJianRecordBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("phone")
        private String phone;
        /**
         * add_time maps to addTime, and the value is left unparsed.
         */
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("seat_num")
        private String seatNum;
        /**
         * Status is kept as the raw string the server sends; nothing here maps it to a readable
         * state.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("engine_num")
        private String engineNum;

        public String getPhone() {
            return phone;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public String getStatus() {
            return status;
        }

        public String getEngineNum() {
            return engineNum;
        }
    }
}
