/*
 * Holds one process-wide, mutable pay type that starts at 1.
 */
package com.android.carmall;

public class GlobalVariable {
    public static int paytype=1;
}
