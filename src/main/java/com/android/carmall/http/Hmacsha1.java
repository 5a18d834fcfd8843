/*
 * Computes an HMAC-SHA1 of a UTF-8 string under a UTF-8 key and returns it as lowercase hex, 40
 * characters for the 20-byte digest.
 */
package com.android.carmall.http;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmacsha1 {

    public static String hmacSha1(String value, String key) {
        String type = "HmacSHA1";
        // Stays empty if any step below throws, including for a null value or key, because the
        // catch swallows every exception.
        String result = "";
        try {
            byte[] bytes = key.getBytes("UTF-8");
            SecretKeySpec secret = new SecretKeySpec(bytes, type);
            Mac mac = Mac.getInstance(type);
            mac.init(secret);
            byte[] digest = mac.doFinal(value.getBytes("UTF-8"));
            result = bytesToHexString(digest);
        } catch (Exception e) {
        }
        return result;
    }

    public static final String bytesToHexString(byte[] input) {
        // The capacity is only a starting size; the buffer grows to two characters per byte.
        StringBuffer sb = new StringBuffer(input.length);
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" rather than eight hex digits.
            String s = Integer.toHexString(input[i] & 0xFF);//只保留byte的后八位，high 24位要舍弃掉
            if (s.length() < 2) {// 一位的补一个0
                sb.append(0);
            }
            sb.append(s.toLowerCase());// 转小写
        }
        return sb.toString();
    }
}
