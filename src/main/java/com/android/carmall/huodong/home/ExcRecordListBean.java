/*
 * Gson maps the reply's data array to DataBean rows by the @SerializedName keys. The times and
 * address stay as the server's text, and a key missing from the JSON leaves its field, or the
 * whole list, null.
 */
package com.android.carmall.huodong.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/open/2033 reply: the exchanges made in the points activity.
 */
public class ExcRecordListBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("name")
        private String name;
        @SerializedName("apply_time")
        private String applyTime;
        @SerializedName("address")
        private String address;

        public String getName() {
            return name;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
