/*
 * There are no @SerializedName annotations, so Gson matches JSON keys to the field names exactly,
 * car_id included. The outer MessageListBean holds no fields of its own and only scopes DataBeanX,
 * which wraps one row's data object.
 */
package com.android.carmall.message;

/**
 * One row of the message centre (api/main/9005): data.type "2" is about a car, car_id names it.
 */
public class MessageListBean {

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String type;
            private String car_id;
            private String title;
            private String msg;

            public String getType() {
                return type;
            }

            public String getCar_id() {
                return car_id;
            }

            public String getTitle() {
                return title;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
