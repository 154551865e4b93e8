/*
 * Asks ActivityManager to fill a MemoryInfo and returns its totalMem; the start-up test sets this
 * value to steer the cache sizes.
 */
package com.soltetia.cartoon.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    /**
     * 设备总内存（字节）
     */
    public static long getMemorySize(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }
}
