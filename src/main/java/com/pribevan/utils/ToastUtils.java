/*
 * Shows short toasts on the given context. h does exactly what d does.
 */
package com.pribevan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void d(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void h(Context context, String msg) {
        d(context, msg);
    }
}
