package com.android.carmall.utils;

/**
 * The phone-number check of the sign-in screen: an 11-digit mainland mobile number, e.g.
 * 13912345678 (the rule is ZhengZeUtils.isPhoneNumberValid).
 */
public class CheckPhone {

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return ZhengZeUtils.isPhoneNumberValid(phoneNumber);
    }
}
