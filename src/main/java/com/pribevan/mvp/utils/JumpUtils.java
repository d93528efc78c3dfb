/*
 * Reads Intent extras. A missing int extra reads as 0 and a missing string as null.
 */
package com.pribevan.mvp.utils;

import android.content.Intent;

public class JumpUtils {

    public static int getInt(String key, Intent intent) {
        return intent.getIntExtra(key, 0);
    }

    public static String getString(String key, Intent intent) {
        return intent.getStringExtra(key);
    }
}
