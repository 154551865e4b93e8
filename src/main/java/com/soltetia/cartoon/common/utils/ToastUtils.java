/*
 * Shows a platform Toast whose length depends only on the sign of timeSecond: 3 gives LENGTH_LONG,
 * while 0 or -1 gives LENGTH_SHORT.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public enum ToastPersonType {
        GONE
    }

    /**
     * 显示Toast，timeSecond 大于 0 时显示长时
     */
    public static void show(Context context, String msg, ToastPersonType type, int timeSecond) {
        Toast.makeText(context, msg, timeSecond > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
