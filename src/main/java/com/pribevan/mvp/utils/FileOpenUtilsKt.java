/*
 * Opens a local file in another app by sharing it through the app's FileProvider and starting an
 * ACTION_VIEW intent, with a toast when no app can handle it.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pribevan.utils.ToastUtils;

import java.io.File;
import java.util.Locale;

public final class FileOpenUtilsKt {

    /**
     * Hands the file to a viewer app for its extension's MIME type, with read access to it.
     */
    public static void openFile(Activity activity, String path) {
        File file = new File(path);
        // Takes the text after the last dot, lower-cased, so "Report.PDF" gives "pdf". A name with
        // no dot gives the whole name, because lastIndexOf returns -1.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                        mimeType == null ? "*/*" : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.d(activity, "没有可以打开此文件的应用");
        }
    }
}
