/*
 * Holds the single int constant GETCITY, whose value is 1.
 */
package com.android.carmall.ui;

public class RequestCodeInfo {
    public static final int GETCITY = 0x1;
}
