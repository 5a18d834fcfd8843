/*
 * Holds one parsed api/main/2030 reply as Gson fills it through the @SerializedName keys: a list
 * of DataBean rows, one per transaction. Each row keeps every field as the raw JSON string, with
 * read-only getters and no setters, conversion or checks, so callers parse price, time and state
 * themselves.
 */
package com.android.carmall.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2030 reply: one page of wallet transactions.
 */
public class TrainsListBean {
    /**
     * Stays null when the reply has no "data" key, so callers of getData must handle null as well
     * as an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("orderno")
        private String orderno;
        @SerializedName("price")
        private String price;
        @SerializedName("consumption_type")
        private String consumptionType;
        @SerializedName("recharge_name")
        private String rechargeName;
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("state")
        private String state;
        @SerializedName("payaway")
        private String payaway;

        public String getOrderno() {
            return orderno;
        }

        public String getPrice() {
            return price;
        }

        public String getConsumptionType() {
            return consumptionType;
        }

        public String getRechargeName() {
            return rechargeName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getState() {
            return state;
        }

        public String getPayaway() {
            return payaway;
        }
    }
}
