/*
 * Reads this package's own details from the PackageManager: the version name, and the channel
 * string kept as UMENG_CHANNEL in the manifest meta-data.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The lookup is for the running app's own package, yet the checked exception is passed on to
     * the caller.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 渠道号：取自 UMENG_CHANNEL，没有时为空串
     */
    public static String getChannel(Context context) {
        // Every path returns a non-null string: missing meta-data, an absent key and a failed
        // lookup all yield the empty string.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return StringUtils.nullToEmpty(info.metaData.getString("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
