/*
 * Resolves a device identifier from three string caches keyed under the multi-process preference
 * name "DeviceIdManagerSP": a system IMEI read through TelephonyUtil, a custom value with no
 * generator, and a final value. The final value prefers the system IMEI, then the custom one, then
 * the Android ID. It is produced only once both update flags in the same preferences are true. The
 * singleton is built lazily by a holder class, and its constructor queues a low-priority check of
 * those flags. getImei returns only the system value and never null.
 */
package com.tencent.qqmusic.module.common.device;

import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.cache.SpStringCache;
import com.tencent.qqmusic.module.common.prefs.Prefs;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.module.common.text.StringUtils;

import java.util.concurrent.CountDownLatch;

import static com.tencent.qqmusic.module.common.CommonLog.log;

/**
 * 统一解析 deviceId
 */
public class DeviceIdManager {
    private static final String TAG = "DeviceIdManager";

    private final Prefs prefs = Prefs.getMultiProcess("DeviceIdManagerSP");

    /**
     * 构造时若 systemImei 和 customImei 都已设定完成，则释放此锁
     */
    private final CountDownLatch initLatch = new CountDownLatch(1);
    private final Object lock = new Object();

    /**
     * generate runs when the cache has no value; the null default means it yields null whenever
     * TelephonyUtil refuses or fails the query.
     */
    private final SpStringCache systemImei = new SpStringCache(null, "DeviceIdManagerSP", "SP_KEY_SYSTEM_IMEI") {
        @Override protected String generate() {
            return TelephonyUtil.getDeviceId(null);
        }
    };

    private final SpStringCache customImei = new SpStringCache(null, "DeviceIdManagerSP", "SP_KEY_CUSTOM_IMEI") {
        @Override protected String generate() {
            return null;
        }
    };

    private final SpStringCache finalImei = new SpStringCache(null, "DeviceIdManagerSP", "SP_KEY_FINAL_IMEI") {
        @Override protected String generate() {
            // Until both flags are set this returns null instead of falling back to the Android
            // ID.
            if (!isImeiUpdated()) {
                log.i(TAG, "[finalImei] not init yet, return null");
                return null;
            }
            String imei = systemImei.get();
            if (!TextUtils.isEmpty(imei)) {
                set(imei);
                log.i(TAG, "[finalImei] by system:" + imei);
                return imei;
            }
            imei = customImei.get();
            if (!TextUtils.isEmpty(imei)) {
                set(imei);
                log.i(TAG, "[finalImei] by custom:" + imei);
                return imei;
            }
            // This is the last fallback, used when both the system and custom values are empty;
            // unlike the branches above, this value is not passed to set.
            imei = getAndroidId();
            log.i(TAG, "[finalImei] by androidId:" + imei);
            return imei;
        }
    };

    private static final class InstanceHolder {
        private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    }

    /**
     * The holder class is initialised on first access, so the instance and its background task are
     * created once, on the first getInstance call.
     */
    public static DeviceIdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getAndroidId() {
        return Settings.System.getString(CommonExecutors.getContext().getContentResolver(), "android_id");
    }

    private DeviceIdManager() {
        // The flag check runs on the cache executor, so getInstance does not read preferences on
        // the caller's thread; the latch is released only if both flags are already true when the
        // task runs.
        CommonExecutors.getCacheExecutor().executeWithPriority(new Runnable() {
            @Override public void run() {
                if (isImeiUpdated()) {
                    initLatch.countDown();
                }
            }
        }, PriorityTaskExecutor.Priority.LOW);
    }

    public String getImei() {
        String ret = systemImei.get();
        return StringUtils.nullToEmpty(ret);
    }

    private boolean isImeiUpdated() {
        synchronized (lock) {
            // Both flags default to false, so preferences with neither key count as not updated.
            return prefs.getBoolean("SP_KEY_IS_SYSTEM_IMEI_UPDATE", false)
                    && prefs.getBoolean("SP_KEY_IS_CUSTOM_IMEI_UPDATE", false);
        }
    }
}
