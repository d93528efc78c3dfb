/*
 * Converts dp to pixels using the system display density, rounded to nearest: 10 dp at density
 * 2.75 gives 28.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.res.Resources;

public class NewsCommonUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
