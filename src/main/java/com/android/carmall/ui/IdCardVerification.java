/*
 * Runs the checks in a fixed order and returns the message of the first one that fails, so a
 * number with several faults reports only the earliest. A 15-character number is first widened
 * into the 17-character body of the 18-character form, so every later step reads the same
 * positions: region at 0-1 and birth date at 6-13.
 */
package com.android.carmall.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number (15 digits, or 17 digits and a check character 0-9/X):
 * digits, region code, date of birth and, for 18 characters, the check character. Answers
 * "该身份证有效！" when valid, else the reason.
 */
public class IdCardVerification {

    private static final String 地区 = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] 权重 = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String 校验码 = "10X98765432";

    public static String IDCardValidate(String IDStr) throws ParseException {
        if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // Inserting "19" after the first six characters turns 15 characters into 17, and the
        // six-digit date yymmdd becomes 19yymmdd, so a 15-character number is always read as a
        // birth in the 1900s.
        String ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6);
        if (!ai.matches("[0-9]+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        if (!地区.contains("," + ai.substring(0, 2) + ",")) {
            return "身份证地区编码错误。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing makes an impossible date such as 19990230 fail here instead of
        // rolling over into March.
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(ai.substring(6, 14));
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
            return "身份证生日不在有效范围。";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * 权重[i];
            }
            // The weighted sum of the 17 digits, modulo 11, indexes the expected check character:
            // a remainder of 2 selects 'X'. A lowercase 'x' also passes because the last character
            // is upper-cased first.
            if (Character.toUpperCase(IDStr.charAt(17)) != 校验码.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "该身份证有效！";
    }
}
