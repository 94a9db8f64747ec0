/*
 * Gives the device a stable identifier. The first call derives a name-based UUID from ANDROID_ID,
 * or a random one when that is empty, and saves it through SPUtil. Every later call returns the
 * saved text unchanged.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 系统信息工具类
 */
public class SystemUtils {

    private static final String KEY_DEVICE_ID = "deviceIdUUID";

    /**
     * 设备唯一标识：由ANDROID_ID生成的UUID（取不到时随机生成），第一次生成后保存，之后一直不变
     */
    public static String getDeviceIdUUID(Context context) {
        String deviceId = SPUtil.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The same ANDROID_ID always gives the same UUID, so losing the saved value
            // regenerates it identically unless the random fallback was taken.
            UUID uuid = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
            deviceId = uuid.toString();
            SPUtil.saveString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
