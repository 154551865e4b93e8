/*
 * Gives a per-install identifier. The first call stores a random UUID in the default preferences
 * under device_id, and later calls read it back. A stored empty value is also replaced by a new
 * UUID.
 */
package com.soltetia.cartoon.module.storage;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String DEVICE_ID_KEY = "device_id";

    /**
     * 本次安装的设备id，首次生成后保存
     */
    public static String getDeviceId() {
        String deviceId = PreferenceUtils.getString(DEVICE_ID_KEY);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.putString(DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }
}
