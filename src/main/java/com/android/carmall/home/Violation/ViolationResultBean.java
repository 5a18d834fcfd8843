/*
 * Maps the reply's result object onto nested read-only beans: the outer holder yields ResultBean,
 * which carries the plate parts and a list of ListBean rows, one per violation. Gson fills each
 * field by reflection, so none has a setter, and a key missing from the JSON leaves its field
 * null.
 */
package com.android.carmall.home.Violation;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the "detail" object of the api/main/2023 reply (status 0): the plate and the list of
 * violations. ResultBean is passed whole as the "data" extra of ViolationDetailActivity.
 */
public class ViolationResultBean {
    @SerializedName("result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Must stay Serializable, and so must ListBean, because the whole object graph is written into
     * the Intent extra; a non-serializable element in the list would throw at run time when the
     * extra is written.
     */
    public static class ResultBean implements Serializable {
        @SerializedName("lsprefix")
        private String lsprefix;
        @SerializedName("lsnum")
        private String lsnum;
        @SerializedName("list")
        private List<ListBean> list;

        public String getLsprefix() {
            return lsprefix;
        }

        public String getLsnum() {
            return lsnum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            @SerializedName("time")
            private String time;
            @SerializedName("address")
            private String address;
            @SerializedName("content")
            private String content;
            /**
             * Price and score arrive as strings and are kept that way; a caller doing sums must
             * parse them and allow for null.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("score")
            private String score;
            @SerializedName("agency")
            private String agency;
            @SerializedName("province")
            private String province;
            @SerializedName("city")
            private String city;

            public String getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }

            public String getPrice() {
                return price;
            }

            public String getScore() {
                return score;
            }

            public String getAgency() {
                return agency;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
