/*
 * Stores string, long and int values under string keys.
 */
package com.tencent.blackkey.media.file;

public interface PreferenceEditor {
    void putString(String key, String value);

    void putLong(String key, long value);

    void putInt(String key, int value);
}
