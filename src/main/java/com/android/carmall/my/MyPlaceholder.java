/*
 * Empty class in the my package with no fields or methods.
 */
package com.android.carmall.my;

public class MyPlaceholder {
}
