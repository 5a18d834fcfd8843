package com.android.carmall;

/**
 * The region picker under the name Modifytddb, Mybebusiness, Publisholdcarpart and Publishqgjqx use
 * for it.
 */
public class 省市选择 extends CityPickActivity {
}
