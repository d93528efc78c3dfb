/*
 * Writes debug messages to Logcat under the tag "LogUtils".
 */
package com.pribevan.utils;

import android.util.Log;

public class LogUtils {

    public static void m(String msg) {
        Log.d("LogUtils", msg);
    }
}
