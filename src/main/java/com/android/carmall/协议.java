package com.android.carmall;

/**
 * The web page screen under the name HomeFragment and My_set use for it.
 */
public class 协议 extends WebActivity {
}
