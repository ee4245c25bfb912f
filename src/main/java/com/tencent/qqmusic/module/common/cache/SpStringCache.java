/*
 * Backs a CacheValue of String with one entry in a multi-process Prefs file and treats only
 * non-empty strings as valid, so subclasses still have to supply generate.
 */
package com.tencent.qqmusic.module.common.cache;

import android.text.TextUtils;

import com.tencent.qqmusic.module.common.prefs.Prefs;

public abstract class SpStringCache extends CacheValue<String> {

    private final Prefs prefs;
    private final String key;
    private final String defaultValue;

    public SpStringCache(String defValue, String spName, String key) {
        super(defValue);
        prefs = Prefs.getMultiProcess(spName);
        this.key = key;
        this.defaultValue = defValue;
    }

    @Override
    protected String loadPersisted() {
        return getFile();
    }

    @Override
    protected void persist(String value) {
        saveFile(value);
    }

    @Override
    protected boolean isValid(String value) {
        return isNonEmpty(value);
    }

    protected String getFile() {
        // The constructor's default is passed as the fallback, so when that default is null or
        // empty, a missing entry fails isValid and CacheValue's get falls through to generate.
        return prefs.getString(key, defaultValue);
    }

    protected void saveFile(String value) {
        prefs.setString(key, value);
    }

    protected boolean isNonEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
