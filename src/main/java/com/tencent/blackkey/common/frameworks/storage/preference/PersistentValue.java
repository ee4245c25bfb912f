/*
 * Base for a typed value kept under one name in SharedPreferences. Subclasses define only how to
 * read and write the value. get and set wrap those calls, log any exception through AppLogger and
 * never throw it, so a failed get returns the default and a failed set writes nothing.
 */
package com.tencent.blackkey.common.frameworks.storage.preference;

import android.content.SharedPreferences;

import com.tencent.blackkey.log.AppLogger;

import org.jetbrains.annotations.Nullable;

abstract public class PersistentValue<T> {
    private final String name;
    private final SharedPreferences preferences;

    protected PersistentValue(String name, SharedPreferences preferences) {
        this.name = name;
        this.preferences = preferences;
    }

    /**
     * A null result from read yields defaultValue, which may itself be null, so a subclass can
     * return null to mean "use the default".
     */
    public T get(T defaultValue) {
        Object result;
        try {
            result = read(preferences, name, defaultValue);
            if (result == null && defaultValue == null) {
                return null;
            } else if (result == null) {
                return defaultValue;
            }
        } catch (Exception e) {
            AppLogger.error("PersistentValue", "[get] failed.", e);
            return defaultValue;
        }

        //noinspection unchecked
        return (T) result;
    }

    /**
     * Each call opens its own editor, writes just this one key and commits it.
     */
    public void set(T value) {
        try {
            final SharedPreferences.Editor edit = preferences.edit();
            write(edit, name, value);
            // commit writes synchronously; its boolean result is ignored, so a failed disk write
            // is not reported.
            edit.commit();
        } catch (Exception e) {
            AppLogger.error("PersistentValue", "[set] failed.", e);
        }
    }

    @Nullable
    protected abstract T read(SharedPreferences preferences, String name, @Nullable T defaultValue);

    protected abstract void write(SharedPreferences.Editor editor, String name, T value);
}
