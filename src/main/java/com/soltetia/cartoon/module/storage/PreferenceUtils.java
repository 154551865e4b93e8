/*
 * Wraps the application's default SharedPreferences for strings, and stores Serializable objects
 * as files in the app's internal files directory, one file per name. Every call fetches the
 * preferences or file afresh through the application instance, so nothing is cached here, and the
 * application must exist first. Reads return a fallback instead of throwing: the empty string for
 * a missing key, and null for a missing or unreadable object file.
 */
package com.soltetia.cartoon.module.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用的 SharedPreferences 与序列化对象存取
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ManhuarenApplication.getInstance());
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next
        // getString at once.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 以文件名保存序列化对象
     */
    public static void putObject(Serializable ser, String filename) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getObjectFile(filename)))) {
            out.writeObject(ser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取序列化对象，未保存过或读取失败时为 null
     */
    public static Serializable getObject(String filename) {
        File file = getObjectFile(filename);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static File getObjectFile(String filename) {
        return new File(ManhuarenApplication.getInstance().getFilesDir(), filename);
    }
}
