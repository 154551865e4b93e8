/*
 * Reads reading preferences from a private SharedPreferences file named read_settings, opened
 * through the application instance on every call. getSettingsKey exposes that file name so other
 * code, such as the tests, can write the same file, and a change committed there shows up on the
 * next isNightMode call.
 */
package com.soltetia.cartoon.common.read;

import android.content.Context;

import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * 阅读设置，保存在以 settingsKey 命名的 SharedPreferences 中
 */
public class ReadSettings {
    private static final String SETTINGS_KEY = "read_settings";
    private static final String NIGHT_MODE = "night_mode";

    public static String getSettingsKey() {
        return SETTINGS_KEY;
    }

    /**
     * 是否夜间模式，未保存时为 false
     */
    public static boolean isNightMode() {
        return ManhuarenApplication.getInstance()
                .getSharedPreferences(SETTINGS_KEY, Context.MODE_PRIVATE)
                .getBoolean(NIGHT_MODE, false);
    }
}
