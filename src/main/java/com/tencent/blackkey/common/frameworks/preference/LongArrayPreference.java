/*
 * Stores a Long array as one comma-joined string under a SharedPreferences key; for example, {1,
 * 2, 3} is stored as "1,2,3".
 */
package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class LongArrayPreference extends PersistentValue<Long[]> {

    public LongArrayPreference(String name, SharedPreferences sharedPreferences, Long[] defaultValue) {
        super(name, sharedPreferences, defaultValue);
    }

    @Override
    protected Long[] readValue(SharedPreferences sharedPreferences, String name, Long[] defaultValue) {
        String strValues = sharedPreferences.getString(name, null);
        // A missing key or a stored "" both give the default, so an empty array written earlier
        // reads back as the default.
        if (TextUtils.isEmpty(strValues)) {
            return defaultValue;
        }

        String[] split = strValues.split(",");
        Long[] ans = new Long[split.length];

        try {
            for (int i = 0; i < split.length; i++) {
                ans[i] = Long.parseLong(split[i]);
            }
        } catch (Exception e) {
            // One unparsable part, such as "1,x", discards the whole array; get then substitutes
            // the default.
            return null;
        }

        return ans;
    }

    @Override
    protected void writeValue(SharedPreferences.Editor editor, String name, Long[] value) {
        // Each element is written through toString(), so a null element becomes "null" and fails
        // to parse on the next read.
        String join = TextUtils.join(",", value);
        editor.putString(name, join);
    }
}
