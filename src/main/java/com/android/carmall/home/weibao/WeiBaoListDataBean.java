/*
 * Holds a Gson-parsed reply as plain read-only data. Gson fills the private fields by their
 * @SerializedName keys, and the screen reads them back through getData, then getCount or getList,
 * then each row's getters. Nothing here checks the reply, so any key missing from the JSON leaves
 * its field null.
 */
package com.android.carmall.home.weibao;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2072, 2078 and 2102 replies: the count and one page of VIN reports.
 */
public class WeiBaoListDataBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total comes as text, not a number. A caller that needs it as a count must parse it
         * itself and handle null or non-numeric text.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("list")
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            @SerializedName("id")
            private String id;
            @SerializedName("vin")
            private String vin;
            @SerializedName("addtime")
            private String addtime;
            @SerializedName("model_name")
            private String modelName;
            @SerializedName("message")
            private String message;
            @SerializedName("brand")
            private String brand;

            public String getId() {
                return id;
            }

            public String getVin() {
                return vin;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getModelName() {
                return modelName;
            }

            public String getMessage() {
                return message;
            }

            public String getBrand() {
                return brand;
            }
        }
    }
}
