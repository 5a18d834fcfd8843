/*
 * Holds one page as a list of DataBean rows, each a past query's identifiers and time as Gson
 * reads them; the fields have no setters and stay null for keys the reply omits.
 */
package com.android.carmall.home.Violation.vio_record;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2021 reply: one page of past violation queries.
 */
public class VioRecordDataBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        /**
         * The JSON key car_no is mapped onto carNo; changing the annotation, not the field name,
         * is what changes which key is read.
         */
        @SerializedName("car_no")
        private String carNo;
        @SerializedName("engineno")
        private String engineno;
        @SerializedName("frameno")
        private String frameno;
        @SerializedName("addtime")
        private String addtime;

        public String getId() {
            return id;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getEngineno() {
            return engineno;
        }

        public String getFrameno() {
            return frameno;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
