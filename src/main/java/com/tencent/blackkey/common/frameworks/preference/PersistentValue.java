/*
 * Base class for one typed SharedPreferences entry: subclasses supply readValue and writeValue,
 * and this class adds default handling and error logging around them. The key, the store and the
 * default are fixed at construction.
 */
package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;

import com.tencent.blackkey.log.AppLogger;

public abstract class PersistentValue<T> {
    private final String name;
    private final SharedPreferences sharedPreferences;
    private final T defaultValue;

    protected PersistentValue(String name, SharedPreferences sp, T defValue) {
        this.name = name;
        this.sharedPreferences = sp;
        this.defaultValue = defValue;
    }

    public T get() {
        try {
            T ret = readValue(sharedPreferences, name, defaultValue);
            // Whenever readValue yields null, the caller gets the default, which is null when no
            // default was set.
            if (ret == null && defaultValue == null) {
                return null;
            }
            return ret == null ? defaultValue : ret;
        } catch (Exception e) {
            AppLogger.e("PersistentValue", "[get] failed.", e);
            return defaultValue;
        }
    }

    public void set(T value) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            writeValue(editor, name, value);
            // commit writes synchronously; a failure inside writeValue is logged, and then no
            // change is committed.
            editor.commit();
        } catch (Exception e) {
            AppLogger.e("PersistentValue", "[set] failed.", e);
        }
    }

    protected abstract T readValue(SharedPreferences preferences, String name, T defValue);

    protected abstract void writeValue(SharedPreferences.Editor editor, String name, T value);

}
