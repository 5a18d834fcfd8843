package com.android.carmall;

/**
 * The seller's garage (shop header and its cars for extra "id" = seller user_id) under the name
 * Car_detail uses for it.
 */
public class 车库信息 extends ShopInfoActivity2 {
}
