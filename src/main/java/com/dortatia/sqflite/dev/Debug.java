/*
 * Holds static debug-log switches and a deprecated helper that logs message at debug level under a
 * fixed tag, ignoring its tag argument.
 */
package com.dortatia.sqflite.dev;

import android.util.Log;

/**
 * public debugging first
 * and internal dev
 */
public class Debug {
    public static boolean LOGV = false;
    public static boolean _EXTRA_LOGV = false;
    public static boolean EXTRA_LOGV = _EXTRA_LOGV || LOGV;

    @Deprecated
    public static void devLog(String tag, String message) {
        Log.d("ContentValues", message);
    }
}
