/*
 * Gives the external cache directory as an absolute path, or an empty string when storage is not
 * mounted or the platform returns no directory, so callers must handle empty.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * 外部存储已挂载时返回外部缓存目录，否则为空串
     */
    public static String getDiskCacheRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return "";
    }
}
