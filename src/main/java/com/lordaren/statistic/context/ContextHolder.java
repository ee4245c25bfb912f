/*
 * Stores the application context of whatever context is set. A null context leaves the stored
 * context unchanged.
 */
package com.lordaren.statistic.context;

import android.content.Context;

public class ContextHolder {
    private static Context appContext;

    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }
}
