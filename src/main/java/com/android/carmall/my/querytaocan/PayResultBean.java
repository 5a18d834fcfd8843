/*
 * Gson reads the data array into DataBean rows keyed by the @SerializedName names. Every field,
 * the amount included, stays a string, and a key missing from the JSON leaves its field null.
 */
package com.android.carmall.my.querytaocan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2104 reply: one page of the user's query-package spending.
 */
public class PayResultBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One spending row. The getters return exactly what Gson parsed, with no defaults and no
     * conversion.
     */
    public static class DataBean {
        @SerializedName("payaway")
        private String payaway;
        @SerializedName("n")
        private String n;
        @SerializedName("vin")
        private String vin;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("orderno")
        private String orderno;
        @SerializedName("recharge_name")
        private String rechargeName;

        public String getPayaway() {
            return payaway;
        }

        public String getN() {
            return n;
        }

        public String getVin() {
            return vin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getRechargeName() {
            return rechargeName;
        }
    }
}
