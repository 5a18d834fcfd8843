/*
 * Gson maps each entry of the reply's data array to a DataBean by the @SerializedName keys. A page
 * of purchases therefore arrives as a flat list of string fields, which are read back only through
 * the getters.
 */
package com.android.carmall.my.querytaocan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2084 reply: one page of the packages the user bought.
 */
public class BuyedTaoCanDataBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("orderno")
        private String orderno;
        @SerializedName("tao_name")
        private String taoName;
        @SerializedName("price")
        private String price;
        @SerializedName("short_name")
        private String shortName;
        @SerializedName("add_time")
        private String addTime;
        /**
         * The payment method is passed through as the server's text. This class does not interpret
         * its values.
         */
        @SerializedName("payaway")
        private String payaway;

        public String getOrderno() {
            return orderno;
        }

        public String getTaoName() {
            return taoName;
        }

        public String getPrice() {
            return price;
        }

        public String getShortName() {
            return shortName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPayaway() {
            return payaway;
        }
    }
}
