/*
 * Mirrors the reply of the shop-header request with getters only. With no setters or constructors,
 * the fields can be filled only reflectively, for example by a JSON mapper that matches field
 * names to the reply's keys; under such a mapping, a renamed field simply stays null. Every value,
 * counts and flags included, is a String, so readers parse numbers and compare flags themselves.
 */
package com.android.carmall.ui.shopinfo;

import java.util.List;

/**
 * Whole answer of api/open/6100 (a shop's header: name, photo, counts, address, badges, images).
 */
public class ShopInfoBean {

    private String code;
    /**
     * Stays null unless the reply carried a data object, so readers must guard it before calling
     * its getters.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String company_name;
        private String goods_num;
        private String photo;
        private String sell_in_num;
        private String sell_out_num;
        private String user_reg_year;
        private String address;
        private String area;
        private String is_company_verify;
        private String is_deposit;
        private String deposit;
        private String is_user_verify;
        /**
         * Holds the element type that ShopFragImaAdapter displays; if it is null and passed to
         * that adapter's setdata, the grid fails when it asks for its count.
         */
        private List<CompanyImgBean> company_img;

        public String getCompany_name() {
            return company_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSell_in_num() {
            return sell_in_num;
        }

        public String getSell_out_num() {
            return sell_out_num;
        }

        public String getUser_reg_year() {
            return user_reg_year;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getIs_company_verify() {
            return is_company_verify;
        }

        public String getIs_deposit() {
            return is_deposit;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getIs_user_verify() {
            return is_user_verify;
        }

        public List<CompanyImgBean> getCompany_img() {
            return company_img;
        }

        /**
         * Only the url of each image is kept; the adapter prefixes HOST to it.
         */
        public static class CompanyImgBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
