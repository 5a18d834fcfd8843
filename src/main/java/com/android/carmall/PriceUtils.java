/*
 * Masks a price string for display: the first character of the integer part stays, every further
 * character becomes x, and any fraction is replaced by a single x.
 */
package com.android.carmall;

import com.blankj.utilcode.util.StringUtils;

public class PriceUtils {

    public static String getprice (String price) {
        // Null or empty input returns an empty string.
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        String priceStr = "";
        // For example "1234.56" keeps "1", masks "234" and yields "1xxx.x", while "0.5" yields
        // "0.x".
        if (price.contains(".")) {
            String[] split = price.split("\\.");
            if (split[0].length() > 1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < split[0].length(); i++) {
                    if (i == 0) {
                        stringBuffer.append(split[0].charAt(i));
                    } else {
                        stringBuffer.append("x");
                    }
                }
                priceStr = stringBuffer.toString() + ".x";
            } else {
                priceStr = split[0] + ".x";
            }

        } else {
            // Same masking without a fraction, yet ".x" is still appended: "980" yields "9xx.x".
            if (price.length() > 1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < price.length(); i++) {
                    if (i == 0) {
                        stringBuffer.append(price.charAt(i));
                    } else {
                        stringBuffer.append("x");
                    }
                }
                priceStr = stringBuffer.toString() + ".x";
            } else {
                priceStr = price + ".x";
            }
        }
        return priceStr;
    }

}
