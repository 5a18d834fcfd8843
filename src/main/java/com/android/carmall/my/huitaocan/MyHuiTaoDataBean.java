/*
 * Gson parses one data object that carries two independent arrays, hui and tao, each mapped to its
 * own row class by the @SerializedName keys. A screen reads them through getData and then getHui
 * or getTao. Either list is null, not empty, when its key is absent, so callers check before
 * iterating.
 */
package com.android.carmall.my.huitaocan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/main/2093 reply: the user's memberships (hui) and query packages (tao).
 */
public class MyHuiTaoDataBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("hui")
        private List<HuiBean> hui;
        @SerializedName("tao")
        private List<TaoBean> tao;

        public List<HuiBean> getHui() {
            return hui;
        }

        public List<TaoBean> getTao() {
            return tao;
        }

        public static class HuiBean {
            @SerializedName("img_path")
            private String imgPath;
            @SerializedName("add_time")
            private String addTime;
            /**
             * The start and end times are the server's text as sent. Nothing here parses or
             * compares them.
             */
            @SerializedName("pass_time")
            private String passTime;
            /**
             * The price is also a string, so any caller that computes with it must parse it first.
             */
            @SerializedName("price")
            private String price;

            public String getImgPath() {
                return imgPath;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPassTime() {
                return passTime;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * A package row made of four display strings. The parser neither checks nor requires any
         * of them.
         */
        public static class TaoBean {
            @SerializedName("describe")
            private String describe;
            @SerializedName("title")
            private String title;
            @SerializedName("short_name")
            private String shortName;
            @SerializedName("name")
            private String name;

            public String getDescribe() {
                return describe;
            }

            public String getTitle() {
                return title;
            }

            public String getShortName() {
                return shortName;
            }

            public String getName() {
                return name;
            }
        }
    }
}
