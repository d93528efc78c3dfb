package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows how far a download is.
 */
public class DownloadProgressView extends TextView {

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progress is 0 to 100, or -1 when the length is unknown. Safe on any thread.
     */
    public void setProgress(final int progress) {
        post(() -> setText(progress < 0 ? "下载中…" : "下载中 " + progress + "%"));
    }
}
