/*
 * Static helpers that convert between timestamps, date strings and elapsed-time text with
 * SimpleDateFormat in the default time zone. The parsing methods catch ParseException and return a
 * fallback instead of throwing; the fallback is null, "", 0 or 1 depending on the method.
 * longTimeToDay and longTimeToDay2 split a millisecond span into units, and getTime2 uses
 * todayStart to label recent times.
 */
package com.android.carmall.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 *
 */
public class TimeUtils {

    /**
     * Shared by longToStrTime and longToStrtime, and each of them replaces it with a new formatter
     * on every call before using it.
     */
    private static SimpleDateFormat sdf;

    public static long getCurrentTimeL(){
        return System.currentTimeMillis();
    }



    /*
     * 将时间戳转换为时间
     */
    public static String TimeStamp2Date(String timestampString, String formats) {
        // The input is in seconds and becomes milliseconds here, so "1600000000" turns into
        // 1600000000000. Non-numeric text throws NumberFormatException.
        Long timestamp = Long.parseLong(timestampString) * 1000;
        String date = new SimpleDateFormat(formats).format(new java.util.Date(timestamp));
        return date;
    }

    /**
     * 根据传递的毫秒值返回字符串格式为yyyyMMdd
     */
    public static String longToStrTime(Long millisecond) {
        // For example, 0 gives "19700101" when the default zone is UTC.
        sdf = new SimpleDateFormat("yyyyMMdd");
        String strDateTime = sdf.format(new Date(millisecond));
        return strDateTime;
    }

    /**
     * 根据传递的毫秒值返回字符串格式为yyyy-MM-dd HH:mm:ss
     */
    public static String longToStrtime(Long millisecond) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDateTime = sdf.format(new Date(millisecond));
        return strDateTime;
    }

    /**
     * Empty or null input gives ""; otherwise the text is read as milliseconds and formatted as
     * yyyyMMdd.
     */
    public static String getTime(String date1) {
        if (TextUtils.isEmpty(date1)){
            return "";
        }
        Long rspTime = Long.parseLong(date1);
        return longToStrTime(rspTime);
    }

    /**
     * @param date 时间（yyyy-MM-dd 或者 yyyy-MM-dd hh:MM:ss格式）
     * @param style 传入时间的格式，为空时默认yyyy-MM-dd
     * @return 时间戳
     */
    public static String getTime(String date, String style) {
        if (date == null) {
            return null;
        }
        if(TextUtils.isEmpty(style)){
            style = "yyyy-MM-dd";
        }
        // The result is the parsed moment in milliseconds, as a string. A null date or text that
        // cannot be parsed gives null.
        SimpleDateFormat sdr = new SimpleDateFormat(style);

        String time = "";
        try {
            Date d = sdr.parse(date);
            time = d.getTime() + "";
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return time;
    }

    /**
     * 字符串日期转换成时间戳(yyyy-MM-dd)
     * @param date (1998-08-29)
     * @return 秒级时间戳，解析失败返回空串
     */
    public static String getStringToDate(String date) {
        // This returns seconds, not milliseconds: with a UTC zone, "1970-01-02" gives "86400", and
        // a parse failure gives "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        String returnDateTime = null;
        try {
            d = sdf.parse(date);
            returnDateTime = String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (returnDateTime == null){
            return "";
        }else {
            return returnDateTime;
        }
    }

    /**
     * 抹去某一时间的时分秒；days为1时返回当天的23:59:59
     *
     * @param datetime
     * @param days
     * @return 定制时间
     *
     */
    public static Date weeHours(Date datetime, int days) {
        // Only hours, minutes and seconds are subtracted, so the input's milliseconds carry over
        // into the result.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(datetime);
        long timeInMillis = c1.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + c1.get(Calendar.MINUTE) * 60 * 1000
                + c1.get(Calendar.SECOND) * 1000;
        // 先抹去datetime天以下的时分秒
        c1.setTimeInMillis(c1.getTimeInMillis() - timeInMillis);
        // Any value of days other than 0 or 1 also returns the midnight computed above.
        if (days == 0) {
            return c1.getTime();
        }
        if (days == 1) {
            c1.setTimeInMillis(c1.getTimeInMillis()
                    + (23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000));
        }
        return c1.getTime();
    }

    /**
     * 字符串转long 日期格式为yyyy-MM-dd
     */
    public static long StringtoLong(String s) {
        // A parse failure returns 0, which is the same value as the epoch.
        long returnlong = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            date = sdf.parse(s);
            returnlong = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnlong;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param start
     *            yyyy-mm-dd HH:mm:ss
     * @param end
     *            yyyy-mm-dd HH:mm:ss
     */

    public static int calculateDays(String start, String end, String format) {
        if(TextUtils.isEmpty(format)){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // Stays at 1 for unparsable input, because the catch returns 1.
        int days = 1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date s = sdf.parse(start);
            Date e = sdf.parse(end);
            // The day count is inclusive and partial days are truncated. For example, 2020-01-01
            // 00:00:00 to 2020-01-03 00:00:00 gives 2+1=3. An end 12 hours before the start
            // truncates to 0 and gives 1.
            days = (int) ((e.getTime() - s.getTime()) / 1000 / 60 / 60 / 24)+1;
        } catch (ParseException e) {
            return 1;
        }
        return days;
    }

    /**
     * For example, "20200102030405" gives "20200102 03:04"; input that cannot be parsed gives "".
     */
    public static String getStringTime(String s) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd HH:mm");
        Date date = null;
        try {
            date = sdf1.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sdf2.format(date);
    }
    /**
     * Same parsing as getStringTime, but keeps only the date: "20200102030405" gives "2020/01/02".
     */
    public static String getStringTime3(String s) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = sdf1.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sdf2.format(date);
    }

    /**
     * Returns the time from the given moment until now, written by longTimeToDay. A moment in the
     * future gives a negative span, in which every unit is zero or below, so the result is "".
     */
    public static String getStringTime2(String time){
        SimpleDateFormat sdf;
        // The pattern is chosen by the length of the text: 12 characters means it has minutes, 14
        // means it also has seconds; any other length gives "".
        if (time.length()==12){
            sdf=new SimpleDateFormat("yyyyMMddHHmm");
        }else if (time.length()==14){
            sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        }else {
            return "";
        }
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date date1=new Date();
        Long endTime=date.getTime();
        Long startTime=date1.getTime();
        return longTimeToDay(startTime-endTime);
    }

    /**
     * Milliseconds from the given moment to now; this is negative for a future moment and 0 when
     * parsing fails.
     */
    public static long getStringTime5(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        Date date1=new Date();
        Long endTime=date.getTime();
        Long startTime=date1.getTime();
        return startTime-endTime;
    }

    /**
     * Units that are zero are left out and seconds are dropped. For example, 90061000 ms is 1 day,
     * 1 h, 1 min and 1 s, which gives "1天1小时1分"; 3600000 gives "1小时", and anything under a minute
     * gives "".
     */
    public static String longTimeToDay(Long timelong) {

        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = timelong / dd;
        Long hour = (timelong - day * dd) / hh;
        Long minute = (timelong - day * dd - hour * hh) / mi;
        Long second = (timelong - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = timelong - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }


        return sb.toString();
    }

    /**
     * Like longTimeToDay, but adds seconds padded to two digits and then a bare digit for the
     * milliseconds. For example, 61234 gives "1分01秒2".
     */
    public static String longTimeToDay2(Long timelong) {

        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = timelong / dd;
        Long hour = (timelong - day * dd) / hh;
        Long minute = (timelong - day * dd - hour * hh) / mi;
        Long second = (timelong - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = timelong - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            if(second < 10){
                sb.append("0" + second + "秒");

            }else {
                sb.append(second + "秒");

            }
        }
        // Only the first digit of the milliseconds is kept, with no unit, so both 5 and 50 append
        // "5".
        if (milliSecond > 0) {
            String millis = milliSecond + "";
            if(millis.length() > 1){
                sb.append(millis.substring(0,1));
            }else {
                sb.append(milliSecond);
            }
        }

        return sb.toString();
    }

    /**
     * Keeps only the clock part: "20200102030405" gives "03:04".
     */
    public static String getStringTimeHHMM(String s) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = sdf1.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sdf2.format(date);
    }

    /**
     * Start of the local day in ms: now shifted by the zone's raw offset, floored to a whole day
     * and shifted back. The raw offset leaves daylight saving out.
     */
    public static long todayStart() {
        return (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset())
                / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset();
    }

    /**
     * 以前的时间 传入的时间为 2015-01-01 10:01:00
     *
     * @param time
     */
    public static String getTime2(String time) {
        // The lower bound for "今天".
        long l = todayStart();
        // paramSeconds starts at now, so text that cannot be parsed gives a difference of 0 and
        // the method returns "刚刚".
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        long paramSeconds = System.currentTimeMillis() / 1000;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = dateFormat.parse(time);
            paramSeconds = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l2 = currentTimeSeconds - paramSeconds;

        // Up to one hour ago, and any future time, gives "刚刚". Between one and 24 hours ago and
        // after local midnight gives "今天". Anything else gives the date part with dots, for
        // example "2015-01-01 10:01:00" gives "2015.01.01".
        if (l2 <= 60 * 60) {
            return "刚刚";
        } else if (60 * 60 * 24 > l2 && l2 > 60 * 60 && paramSeconds > l / 1000) {
            return "今天";
        } else {
            return time.substring(0, 10).replace("-", ".");
        }
    }
}
