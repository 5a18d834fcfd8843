/*
 * Regex checks on input text: one accepts only a nonempty run of ASCII letters and digits, the
 * other an 11-digit mobile number. Each call compiles its pattern again.
 */
package com.android.carmall.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZhengZeUtils {

    public static boolean isNumberOrLetter(String s){
        String regex = "^[a-zA-Z0-9]+$";
        boolean isValid = Pattern.compile(regex).matcher(s).matches();
        return isValid;
    }
    public static boolean isPhoneNumberValid(String phoneNumber) {

        //验证手机号

        boolean isValid = false;

        // The number must be 1, then a digit from 3 to 9, then nine more digits: "13812345678"
        // matches, while "12812345678" fails on its second digit.
        String expression = "^1[3456789]\\d{9}$";

        CharSequence inputStr = phoneNumber;

        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {

            isValid = true;

        }

        return isValid;

    }



}
