package com.pribevan.utils;

import com.pribevan.xsb_news.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NewsFileUtils {

    /**
     * The message for a failed download, or 0 when the screen's own error text fits better: no
     * exception (a non-200 answer), an unknown host or a refused connection.
     */
    public static int b(IOException e) {
        if (e == null || e instanceof UnknownHostException || e instanceof ConnectException) {
            return 0;
        }
        return e instanceof SocketTimeoutException ? R.string.news_download_timeout : R.string.news_download_fail;
    }
}
