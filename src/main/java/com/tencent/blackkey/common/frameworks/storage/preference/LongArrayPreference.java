/*
 * Stores an array of Longs under one preference key as a single comma-joined string and parses it
 * back on read. A missing or empty string yields the default. If any element fails to parse, read
 * returns null, which PersistentValue.get turns into the default.
 */
package com.tencent.blackkey.common.frameworks.storage.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class LongArrayPreference extends PersistentValue<Long[]> {
    public LongArrayPreference(String name, SharedPreferences preferences) {
        super(name, preferences);
    }

    @Override
    protected Long[] read(SharedPreferences preferences, String name, Long[] defaultValue) {
        final String string = preferences.getString(name, null);
        if (TextUtils.isEmpty(string)) {
            return defaultValue;
        }

        // For the stored string "1,2,3" this gives the array [1, 2, 3].
        String[] split = string.split(",");
        Long[] result = new Long[split.length];
        for (int i = 0; i < split.length; i++) {
            try {
                result[i] = Long.parseLong(split[i]);
            } catch (Exception e) {
                // One bad element voids the whole array rather than leaving a gap in the result.
                return null;
            }
        }

        return result;
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String name, Long[] value) {
        // Joins each element's toString, so [1, 2] is stored as "1,2".
        editor.putString(name, TextUtils.join(",", value));
    }
}
