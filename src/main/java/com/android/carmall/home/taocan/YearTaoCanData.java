/*
 * Wraps a single DataBean that holds two lists of differently shaped items, the member types and
 * the packages. Both item classes pair read-only fields filled by Gson with a mutable selection
 * flag the screen toggles, so one instance serves both as reply data and as view state.
 */
package com.android.carmall.home.taocan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/open/2090 reply: the member types (one) and the membership packages (two).
 * isSelect is the screen's own choice, not sent by the server.
 */
public class YearTaoCanData {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("one")
        private List<OneBean> one;
        @SerializedName("two")
        private List<TwoBean> two;

        public List<OneBean> getOne() {
            return one;
        }

        public List<TwoBean> getTwo() {
            return two;
        }

        public static class OneBean {
            @SerializedName("text")
            private String text;
            @SerializedName("code")
            private String code;
            /**
             * Without an annotation Gson would match a key literally named isSelect; when the
             * reply lacks it the flag starts false.
             */
            private boolean isSelect;

            public String getText() {
                return text;
            }

            public String getCode() {
                return code;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Changes only this item; nothing here clears the others, so a screen wanting a single
             * choice must reset the rest of the list itself.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

        public static class TwoBean {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("short_name")
            private String shortName;
            @SerializedName("describe")
            private String describe;
            @SerializedName("title")
            private String title;
            /**
             * The price stays a string as sent; parse it before any arithmetic and expect null if
             * the key is missing.
             */
            @SerializedName("real_price")
            private String realPrice;
            private boolean isSelect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }

            public String getDescribe() {
                return describe;
            }

            public String getTitle() {
                return title;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * As with the member types, setting one package leaves every other package's flag
             * untouched.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
