/*
 * Same shape as ShopInfoBean, except that data is a list with one element per car, and every field
 * is again a String that can only be set reflectively. iscollect is the only field with a setter,
 * so it is the one value that can change on an element after parsing. This lets a row be updated
 * in place without fetching the page again.
 */
package com.android.carmall.ui.shopinfo;

import java.util.List;

/**
 * Whole answer of api/open/61021 for one shop: a page of its cars.
 */
public class ShopInfoListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String is_new_add;
        private String cover_url;
        private String title_name;
        private String sale_price;
        private String jbxx_spsj;
        private String jbxx_xslc;
        private String iscollect;
        private String createtime;
        private String sale_type;
        private String user_id;

        public String getId() {
            return id;
        }

        public String getIs_new_add() {
            return is_new_add;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle_name() {
            return title_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getJbxx_spsj() {
            return jbxx_spsj;
        }

        public String getJbxx_xslc() {
            return jbxx_xslc;
        }

        public String getIscollect() {
            return iscollect;
        }

        /**
         * Changes the element held in data itself, so any adapter sharing this list shows the new
         * value the next time it binds that row.
         */
        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSale_type() {
            return sale_type;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
