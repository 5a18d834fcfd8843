/*
 * Builds request strings for the API calls. Each method fills a fresh HashMap with string values
 * under fixed server key names and returns whatever Application.getJsonstring makes of that map.
 * The methods share no state and can be called in any order. Several methods store an argument
 * under a key whose name differs from the parameter name, so the key decides what the server
 * receives, not the parameter name. A HashMap keeps no insertion order and accepts null values, so
 * key order is not fixed and a null argument is handed to getJsonstring unchanged.
 */
package com.android.carmall.http;

import com.android.carmall.Application;

import java.util.HashMap;

public class InputToJson {

    //查询余额
    public static String getBalance(String user_id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        return Application.getJsonstring(p);
    }

    //充值,提现
    public static String cashOut(String user_id, String name, String price, String type, String payment) {
        // payment goes out as "payaway" and name as "recharge_name". The five keys are distinct,
        // so the map always has five entries.
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("recharge_name", name);
        p.put("price", price);
        p.put("type", type);
        p.put("payaway", payment);
        return Application.getJsonstring(p);
    }

    //交易记录
    public static String getTrainsList(String user_id, String page, String perpage) {
        // The paging arguments go out as "pagenumber" and "pagesize", both as strings, for example
        // "1" and "20".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("pagenumber", page);
        p.put("pagesize", perpage);
        return Application.getJsonstring(p);
    }

    //充值支付查询
    public static String getPayData(String user_id, String orderno, String payaway) {
        // Keys match the parameter names one to one, including "payaway".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("orderno", orderno);
        p.put("payaway", payaway);
        return Application.getJsonstring(p);
    }

    //扣费查询电话号码接口
    public static String jianCallNum(String user_id, String id, String shoptype) {
        // id is sent as "car_id" and shoptype as "sale_type".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("car_id", id);
        p.put("sale_type", shoptype);
        return Application.getJsonstring(p);
    }

    //充值主播接口
    public static String creatOrderCall(String user_id, String recharge_name, String price, String type, String car_id, String sale_type) {
        // Uses the same recharge keys as cashOut plus car_id and sale_type, but has no payaway
        // key.
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("recharge_name", recharge_name);
        p.put("price", price);
        p.put("type", type);
        p.put("car_id", car_id);
        p.put("sale_type", sale_type);
        return Application.getJsonstring(p);
    }

    //商家兑换积分
    public static String exchangeJifen(String user_id, String id) {

        // id is sent as "activity_id".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("activity_id", id);
        return Application.getJsonstring(p);
    }

    //兑换记录查询
    public static String getExchangedData(String user_id) {

        // The user_id argument is stored under "activity_id", and no "user_id" key is sent.
        HashMap<String, String> p = new HashMap<>();
        p.put("activity_id", user_id);
        return Application.getJsonstring(p);
    }

    //投诉
    public static String subTouSuData(String user_id, String id, String type, String msg) {

        // id goes out as "car_id" and msg as "detail".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("car_id", id);
        p.put("type", type);
        p.put("detail", msg);
        return Application.getJsonstring(p);
    }

    //提档
    public static String getTiDangData(String title_name, String type, String page, String citycode, String service_area) {

        // page goes out as "pagenumber", the same key getTrainsList uses.
        HashMap<String, String> p = new HashMap<>();
        p.put("title_name", title_name);
        p.put("type", type);
        p.put("pagenumber", page);
        p.put("citycode", citycode);
        p.put("service_area", service_area);
        return Application.getJsonstring(p);
    }

    //违章查询
    public static String getVio_search(String user_id, String lsprefix, String lsnum, String engineno, String frameno,
                                       String lstype, String carorg) {


        // All seven arguments keep their own names as keys.
        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("lsprefix", lsprefix);
        p.put("lsnum", lsnum);
        p.put("engineno", engineno);
        p.put("frameno", frameno);
        p.put("lstype", lstype);
        p.put("carorg", carorg);
        return Application.getJsonstring(p);
    }

    //流试卡违章查询
    public static String getVio_result(String id) {

        HashMap<String, String> p = new HashMap<>();
        p.put("id", id);
        return Application.getJsonstring(p);
    }

    //免检上传
    public static String subMianJian(String user_id, String driving_card, String engine_num, String insurance_policy,
                                     String phone, String address) {


        // All six arguments keep their own names as keys.
        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("driving_card", driving_card);
        p.put("engine_num", engine_num);
        p.put("insurance_policy", insurance_policy);
        p.put("phone", phone);
        p.put("address", address);
        return Application.getJsonstring(p);
    }

    //交强提交
    public static String subJiaoQiang(String user_id, String idcard_front, String idcard_back, String driving_card,
                                      String seat_num, String insurance_time, String engine_num, String phone) {


        // Both ID card fields go into the map as the strings given, and this method does no
        // encoding of its own.
        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("idcard_front", idcard_front);
        p.put("idcard_back", idcard_back);
        p.put("driving_card", driving_card);
        p.put("seat_num", seat_num);
        p.put("insurance_time", insurance_time);
        p.put("engine_num", engine_num);
        p.put("phone", phone);
        return Application.getJsonstring(p);
    }

    //生成防伪订单
    public static String creatQueryOrder(String user_id, String vin) {

        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("vin", vin);
        return Application.getJsonstring(p);
    }

    //查询防伪套餐
    public static String getQueryTaoCanNum(String user_id, String vin) {

        // The vin argument is stored under "citycode". Unlike creatQueryOrder, no "vin" key is
        // sent.
        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("citycode", vin);
        return Application.getJsonstring(p);
    }

    //已购买防伪套餐
    public static String getBuyedTaoCan(String user_id, String citycode, String status) {

        // status is sent under "page", not under a status key.
        HashMap<String, String> p = new HashMap<>();

        p.put("user_id", user_id);
        p.put("citycode", citycode);
        p.put("page", status);
        return Application.getJsonstring(p);
    }

    //流式理赔就,警强理赔,免检理赔
    public static String getDataByType(String type) {
        HashMap<String, String> p = new HashMap<>();
        p.put("type", type);
        return Application.getJsonstring(p);
    }

    //创建订单1
    public static String creatOrder1(String user_id, String citycode, String name, String price, String type) {
        // citycode is sent as "meal_id" and name as "recharge_name".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("meal_id", citycode);
        p.put("recharge_name", name);
        p.put("price", price);
        p.put("type", type);
        return Application.getJsonstring(p);
    }

    //创建订单2
    public static String creatOrder2(String user_id, String citycode, String name, String price) {
        // citycode goes out as "vip_root" and name as "meal_id", so the same parameter names map
        // to different keys than in creatOrder1.
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("vip_root", citycode);
        p.put("meal_id", name);
        p.put("price", price);
        return Application.getJsonstring(p);
    }

    //查询违章数量
    public static String getVioNum(String user_id, String type1) {
        // type1 is sent as "type".
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("type", type1);
        return Application.getJsonstring(p);
    }

    //名片分享文案
    public static String getShareText(String user_id) {

        // user_id is sent under "id".
        HashMap<String, String> p = new HashMap<>();
        p.put("id", user_id);
        return Application.getJsonstring(p);
    }

    //注销账户
    public static String deathAccount(String user_id, String token) {

        // The token travels in the map as "access_token", next to user_id.
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", user_id);
        p.put("access_token", token);
        return Application.getJsonstring(p);
    }

    //注册设备(注册长连接测试接口)
    public static String registDeviceForLong(String app_id, String app_secret, String device, String device_type, String uuid) {
        // app_secret goes into the map like any other field, so it ends up in the returned string.
        HashMap<String, String> p = new HashMap<>();
        p.put("app_id", app_id);
        p.put("app_secret", app_secret);
        p.put("device", device);
        p.put("device_type", device_type);
        p.put("uuid", uuid);
        return Application.getJsonstring(p);
    }


}
