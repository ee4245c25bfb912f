/*
 * Reads Android system properties by running the getprop command and memoising each answer in a
 * static map. It also reads the Android ID from Settings and maps null to an empty string.
 */
package com.tencent.qqmusic.module.common.device;

import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.file.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SystemPropertyUtil {

    private static HashMap<String, String> cache = new HashMap<>();

    public static String getAndroidId() {
        String androidId = Settings.System.getString(CommonExecutors.getContext().getContentResolver(), "android_id");
        return (androidId == null) ? "" : androidId;
    }

    public static String getProp(String key) {
        // try the cache
        try {
            // A null or empty key skips the cache for both lookup and storage; any exception from
            // the map is swallowed and the command runs instead.
            if (!TextUtils.isEmpty(key) && cache.containsKey(key)) {
                return cache.get(key);
            }
        } catch (Exception e) {
            // ignore
        }
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process
                    .getInputStream()), 1024);
            // Only the first output line is used, and a missing line is returned and cached as an
            // empty string.
            String line = reader.readLine();
            line = line == null ? "" : line;
            if (!TextUtils.isEmpty(key)) {
                cache.put(key, line);
            }
            return line;
        } catch (IOException ignore) {
        } finally {
            // The reader is closed and the process destroyed on every path, including the early
            // return.
            FileUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
}
