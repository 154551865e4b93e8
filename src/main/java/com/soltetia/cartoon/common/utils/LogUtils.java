/*
 * Writes log lines under the single tag cartoon; debug lines depend on the application's
 * debugEnabled flag at the moment of the call, error lines do not.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Log;

import com.soltetia.cartoon.base.ManhuarenApplication;

public class LogUtils {
    private static final String TAG = "cartoon";

    /**
     * 仅在调试开启时输出
     */
    public static void d(String msg) {
        if (ManhuarenApplication.debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 错误总是输出
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
