/*
 * Reads Android system properties by running the getprop command and caches each answer in a
 * static map; it also reads the Android ID from settings. getSystemProperty serves a cached key
 * without starting a process. Otherwise it reads the first output line, caches it (an empty string
 * for an unset property) and destroys the process.
 */
package com.tencent.qqmusic.module.common.deviceinfo;

import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.file.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SystemProperties {

    private static HashMap<String, String> propertyCache = new HashMap<String, String>();

    public static String getAndroidId() {
        return Settings.System.getString(CommonExecutors.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getSystemProperty(String key) {
        String propertyValue = null;
        BufferedReader reader = null;

        try {
            // Cached empty strings are returned too, so an unset property is queried only once. An
            // empty key is never cached and always runs the command.
            if (!TextUtils.isEmpty(key) && propertyCache.containsKey(key)) {
                return propertyCache.get(key);
            }
        } catch (Exception ignored) {
            // fall through and read the property again
        }

        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is used, and a null or empty line is stored as "".
            propertyValue = reader.readLine();
            if (TextUtils.isEmpty(propertyValue)) {
                propertyValue = "";
            }

            if (!TextUtils.isEmpty(key)) {
                propertyCache.put(key, propertyValue);
            }
        } catch (IOException e) {
            // An I/O failure returns null and caches nothing, so the next call for this key runs
            // getprop again.
            return null;
        } finally {
            // Runs on every path out of the try, including the null return, so the reader is
            // closed and the process ended.
            FileUtils.closeQuietly(reader);
            if (process != null) {
                process.destroy();
            }
        }

        return propertyValue;
    }
}
