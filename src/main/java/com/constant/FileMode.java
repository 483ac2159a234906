/*
 * The three kinds of change; Main handles them in this declared order.
 */
package com.constant;

public enum FileMode {
    DEL_FILE, ADD_FILE, MOD_FILE;
}
