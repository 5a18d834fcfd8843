/*
 * Gson reads the reply into a two-level tree: the top-level data array becomes groups, and each
 * group's children array becomes its packages. The screen then keeps per-package state on these
 * same objects through setSelect, so the parsed list also serves as the selection model, and
 * parsing the reply again discards every choice.
 */
package com.android.carmall.home.zonghetaocan;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the api/open/2080 reply: the package groups, each with its packages (children).
 * isSelect is the screen's own choice, not sent by the server.
 */
public class ZHTaoCanDataBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("children")
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            @SerializedName("id")
            private String id;
            /**
             * Refers back to a group's id as text. Nothing here checks that it matches the
             * DataBean it was parsed under.
             */
            @SerializedName("parent_id")
            private String parentId;
            @SerializedName("short_name")
            private String shortName;
            /**
             * The three prices arrive as strings, so a caller doing arithmetic on them must parse
             * them and deal with null.
             */
            @SerializedName("one_price")
            private String onePrice;
            @SerializedName("real_price")
            private String realPrice;
            @SerializedName("all_price")
            private String allPrice;
            @SerializedName("num_desc")
            private String numDesc;
            private boolean isSelect;

            public String getId() {
                return id;
            }

            public String getParentId() {
                return parentId;
            }

            public String getShortName() {
                return shortName;
            }

            public String getOnePrice() {
                return onePrice;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public String getAllPrice() {
                return allPrice;
            }

            public String getNumDesc() {
                return numDesc;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
