/*
 * Groups the relative endpoint paths that callers pass to Http as the Retrofit {url} value, so
 * each one is resolved against the base URL that the chosen Http instance was built with. A value
 * such as "api/main/2026" becomes the path after that base. Paths come in two prefixes, api/main
 * and api/open, and related features mostly use neighbouring numbers. Changing a value here
 * changes every caller that names the constant.
 */
package com.android.carmall.http;

/**
 * Holds only the nested URL class and has no members of its own.
 */
public class ConstNumbers {

    /*=====URL===============*/
    public static class URL {

        //查询余额
        public static final String getBalanceAPI = "api/main/2026";
        //充值
        public static final String rechargeAPI = "api/main/2028";
        /**
         * Wallet balance has its own path, separate from getBalanceAPI above.
         */
        public static final String getWalletBalanceAPI = "api/main/2031";
        public static final String getPayDataAPI = "api/main/2029";
        /**
         * Sits under api/open rather than api/main, like the other open paths in this class.
         */
        public static final String getJifenGoodnumAPI = "api/open/2035";
        //流试卡车违章查询列表(违章查询)
        public static final String getVioRecordListAPI = "api/main/2021";
        //名片分享文案接口
        public static final String getShareTextAPI = "api/open/2105";
        /**
         * Holds the exact value of rechargeAPI, so both names reach the same endpoint, and editing
         * one leaves the other unchanged.
         */
        public static final String creatOrderCallAPI = "api/main/2028";//充值主播接口
        public static final String deathAccountAPI = "api/main/9100";//注销账户接口
        //交易记录
        public static final String trainsListAPI = "api/main/2030";


        //添加违章接口
        public static final String addVioNumAPI = "api/main/2018";

        //车辆违章查询新版
        public static final String getCarorgAPI = "api/open/2022";
        //违章查询
        public static final String getVio_searchAPI = "api/main/2020";
        /**
         * Falls in the violation range, between the add path (2018) and the search path (2020),
         * which runs from 2018 to 2023.
         */
        public static final String searchVioNumAPI = "api/main/2019";
        //流试卡车辆违章信息查询
        public static final String getVio_resultAPI = "api/main/2023";

        //投诉
        public static final String subTouSuAPI = "api/main/2025";
        //提档接口
        public static final String getTiDangDataAPI = "api/open/1062";
        //扣费查询电话号码接口
        public static final String jianCallNumAPI = "api/main/2027";

        //免检接口
        public static final String subMianJianAPI = "api/main/2061";
        //交强理赔信息提交
        public static final String subJiaoQiangAPI = "api/main/2060";

        /**
         * Starts the 2081–2084 range of paths for creating an order, paying, counting packages and
         * listing bought packages for this package type.
         */
        public static final String creatOrderTaoCan1API = "api/main/2081";
        //支付
        public static final String payTaoCan1API = "api/main/2082";
        //查询碰撞防伪查询套餐数量
        public static final String getQueryTaoCanNumAPI = "api/main/2083";
        //查询已购买的套餐
        public static final String getBuyedTaoCanAPI = "api/main/2084";//已购买套餐

        //活动
        public static final String getHuoDongAPI = "api/main/2034";
        //维保接口
        public static final String getWeiBaoHeadDataAPI = "api/open/2103";//数据展示
        /**
         * List (2072) and detail (2073) follow the 2070 create-order and 2071 pay paths below.
         */
        public static final String getWeiBaoListAPI = "api/main/2072";
        public static final String getWeiBaoDetailAPI = "api/main/2073";
        /**
         * Differs from getZongHeListAPI further down only in the case of one letter, and its value
         * differs too, so the two names point at different endpoints.
         */
        public static final String getZongheListAPI = "api/open/2080";//综合优惠
        public static final String creatWeiBaoQueryAPI = "api/main/2070";//生成维保查询订单
        public static final String creatWeiBaoPayAPI = "api/main/2071";//维保查询支付

        //防违章
        public static final String getMyHuiTaoCanAPI = "api/main/2093";//我的防违章套餐
        /**
         * The year package flow runs 2090 list, 2091 create order and 2092 pay, with 2093 above
         * for the user's own packages.
         */
        public static final String getYearTaoCanlAPI = "api/open/2090";
        public static final String creatYearTaoOrderlAPI = "api/main/2091";
        public static final String payYearTaoOrderlAPI = "api/main/2092";

        //生成碰撞防伪查询订单
        public static final String creatPengZhuangQueryAPI = "api/main/2076";
        //碰撞防伪查询结果
        public static final String getPengZhuangListAPI = "api/main/2078";
        /**
         * The collision check flow uses 2076 to create the order, 2077 to pay and 2078 to read
         * results.
         */
        public static final String creatPengZhuangPayAPI = "api/main/2077";//碰撞防伪查询支付

        //商家兑换积分
        public static final String exchangeJifenAPI = "api/main/2032";
        //我的兑换记录
        public static final String getExchangedDataAPI = "api/open/2033";

        //理赔明细查询
        public static final String getJiaoQiangRecordAPI = "api/main/2063";
        /**
         * Pairs with getJiaoQiangRecordAPI as the 2063/2064 claim record paths.
         */
        public static final String getMianJianRecordAPI = "api/main/2064";

        //综查
        public static final String creatZongHeQueryAPI = "api/main/2100";//综查
        /**
         * The comprehensive query flow runs 2100 create, 2101 pay, 2102 list and 2104 result.
         */
        public static final String getZongHeListAPI = "api/main/2102";//综查列表
        public static final String creatZongHePayAPI = "api/main/2101";//综查支付
        public static final String payResultListAPI = "api/main/2104";//综查结果
    }
}
