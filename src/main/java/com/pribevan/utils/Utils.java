package com.pribevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.Locale;

public class Utils {

    /**
     * True when all permissions are granted; else shows explain, requests them under requestCode
     * (the answer comes to onRequestPermissionsResult) and returns false.
     */
    public static boolean h(Activity activity, String explain, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.d(activity, explain);
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    public static void w0(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Examples: 512 gives "512B", 1536 gives "1.50KB".
     */
    public static String b(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * The folder downloads go to: the app's external Download folder.
     */
    public static File E(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }
}
