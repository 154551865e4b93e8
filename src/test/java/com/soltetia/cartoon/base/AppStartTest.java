/*
 * Robolectric tests of what ManhuarenApplication sets up at start: the static instance, channel
 * and version, the cache sizes derived from device memory, the user-agent JSON, screen sizes in
 * pixels, and object saving through an activity. Several tests call onCreate again after changing
 * a shadow or a preference, so the static fields they then read reflect that last run.
 */
package com.soltetia.cartoon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.storage.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Bytes in one mebibyte, used to state memory and cache sizes.
     */
    private static final long MB = 1024 * 1024;

    private ManhuarenApplication app() {
        return (ManhuarenApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startsFromManifestWithItsChannelAndVersion() {
        assertSame(app(), ManhuarenApplication.getInstance());
        assertEquals("official", AppConfig.channel);
        assertEquals("official", ManhuarenApplication.channel);
        assertEquals("2.1.0", ManhuarenApplication.appVersion);
        assertTrue(AppConfig.cacheDir.endsWith(File.separator));
        assertEquals("official", ManhuarenApplication.savedChannel);

        // Storing umeng_channel_config and re-running onCreate shows that a stored value takes
        // precedence over the manifest channel for savedChannel.
        PreferenceUtils.putString("umeng_channel_config", "first");
        app().onCreate();
        assertEquals("first", ManhuarenApplication.savedChannel);
    }

    @Test
    public void cacheSizesFollowTheDeviceMemory() {
        // On an 8192 MB device both caches reach fixed sizes: 150 MB in memory and 350 MB on disk.
        setTotalMemory(8192 * MB);
        app().onCreate();
        assertEquals(150 * MB, ManhuarenApplication.imageCacheSize);
        assertEquals(350 * MB, ManhuarenApplication.diskCacheSize);

        // At 2000 MB the test expects a 200 MB budget, with about 60 MB to images and the rest,
        // about 140 MB, to disk. The expected image size repeats the same float multiply so its
        // rounding matches.
        setTotalMemory(2000 * MB);
        app().onCreate();
        assertEquals((long) (200 * MB * 0.3f), ManhuarenApplication.imageCacheSize);
        assertEquals(200 * MB - ManhuarenApplication.imageCacheSize, ManhuarenApplication.diskCacheSize);
    }

    /**
     * Sets the total memory that ActivityManager.getMemoryInfo reports through its shadow, so the
     * next onCreate sees it.
     */
    private void setTotalMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void userAgentJsonHoldsTheAppAndDevice() {
        JSONObject json = JSON.parseObject(app().getUserAgentJson());
        assertEquals("official", json.getString("cl"));
        assertEquals("official", json.getString("fcl"));
        assertEquals("com.soltetia.cartoon", json.getString("pt"));
        assertEquals(ManhuarenApplication.getScreenWidth() + "x" + ManhuarenApplication.getScreenHeight(), json.getString("rn"));
        assertEquals("mhr", json.getString("ft"));
        assertEquals("2.1.0", json.getString("av"));
        String deviceId = json.getString("di");
        assertTrue(deviceId.length() > 0);
        // Building the JSON a second time must give the same di, so the device id is stored rather
        // than drawn anew each time.
        assertEquals(deviceId, JSON.parseObject(app().getUserAgentJson()).getString("di"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-hdpi")
    public void screenSizesInPixelsFollowTheDensity() {
        // 640 by 360 dp at hdpi, 1.5 pixels per dp, gives 960 by 540 pixels; the smaller side is
        // 540, and 10 dp becomes 15 px.
        assertEquals(960, ManhuarenApplication.getScreenWidth());
        assertEquals(540, ManhuarenApplication.getMinScreenSize());
        assertEquals(15, ManhuarenApplication.dpToPx(10));
    }

    @Test
    public void savedObjectsLoadBackByName() {
        ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        ArrayList<String> history = new ArrayList<>(Arrays.asList("chapter 1", "chapter 2"));
        activity.saveObject(history, "history");
        // The lists are compared by content, so the loaded copy need not be the saved instance.
        assertEquals(history, activity.loadObject("history"));
        // A name that was never saved must load as null without throwing.
        assertNull(activity.loadObject("never_saved"));
    }
}
