/*
 * Forwards page-view events to MobclickAgent. The Activity variants pair the named page event with
 * the session resume or pause for that context, while the Fragment variants send only the page
 * event. Each start should be matched by an end with the same page name.
 */
package com.soltetia.cartoon.common.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面统计，交给友盟
 */
public class PageTracker {

    // Activity 页面开始
    public static void onPageStart(Context context, String page) {
        MobclickAgent.onPageStart(page);
        MobclickAgent.onResume(context);
    }

    // Activity 页面结束
    public static void onPageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
        MobclickAgent.onPause(context);
    }

    // Fragment 页面开始
    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    // Fragment 页面结束
    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
