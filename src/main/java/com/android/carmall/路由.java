package com.android.carmall;

/**
 * The callers' name for Router.
 */
public class 路由 extends Router {
}
