/*
 * Starts Glide image requests tied to the given activity's lifecycle.
 */
package com.zjrb.core.common.glide;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    public static RequestManager m(Activity activity) {
        return Glide.with(activity);
    }
}
