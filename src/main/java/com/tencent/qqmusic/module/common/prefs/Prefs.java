/*
 * Wraps named SharedPreferences files behind typed getters and setters that log and swallow any
 * exception. Each get, getMultiProcess or open call makes a new wrapper, but bind reuses one
 * SharedPreferences per name from a static cache, so all wrappers for a name share the same store.
 * Writes go through apply, so they return before the data reaches disk.
 */
package com.tencent.qqmusic.module.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.CommonLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple SharedPreferences wrapper; instances are cached by name.
 */
public class Prefs {

    /**
     * Keyed by file name only and guarded by its own monitor in bind. Entries are never removed.
     */
    private static final Map<String, SharedPreferences> cache = new HashMap<String, SharedPreferences>();

    private SharedPreferences prefs;

    private Prefs() {
    }

    public static Prefs get(String name) {
        return open(name, Context.MODE_PRIVATE);
    }

    public static Prefs getMultiProcess(String name) {
        return open(name, 0x0004 /* Context.MODE_MULTI_PROCESS */);
    }

    /**
     * The mode matters only the first time a name is opened: after get("a"), getMultiProcess("a")
     * returns the cached private-mode store.
     */
    public static Prefs open(String name, int mode) {
        Prefs prefs = new Prefs();
        prefs.bind(name, mode);
        return prefs;
    }

    private synchronized void bind(String name, int mode) {
        // Locking the cache makes the lookup and the insert one step, so two threads opening the
        // same name still share one store.
        synchronized (cache) {
            prefs = cache.get(name);
            if (prefs == null) {
                prefs = CommonExecutors.getContext().getSharedPreferences(name, mode);
                cache.put(name, prefs);
            }
        }
    }

    /**
     * Like every setter here, this opens a fresh editor per call, so n sets queue n separate apply
     * operations.
     */
    public void setString(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }

    public void setInt(String key, int value) {
        try {
            prefs.edit().putInt(key, value).apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }

    /**
     * On any failure the exception is logged and null is returned in place of defValue.
     */
    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
        return null;
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
        return defValue;
    }

    public void setBoolean(String key, boolean value) {
        try {
            prefs.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
        return defValue;
    }

    public void setLong(String key, long value) {
        try {
            prefs.edit().putLong(key, value).apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
        return defValue;
    }

    /**
     * Returns null when reading fails, so callers must handle that as well as an empty map.
     */
    public Map<String, ?> getAll() {
        try {
            return prefs.getAll();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
        return null;
    }

    public void remove(String key) {
        try {
            prefs.edit().remove(key).apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }

    public void clear() {
        try {
            prefs.edit().clear().apply();
        } catch (Exception e) {
            CommonLog.log.e("SimplePreference", e);
        }
    }
}
