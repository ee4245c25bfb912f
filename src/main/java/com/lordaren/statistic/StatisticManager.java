/*
 * Keeps one shared manager, created on first use through a holder class. init only passes the
 * context on to ContextHolder, and the config field stays null.
 */
package com.lordaren.statistic;

import android.content.Context;

import com.lordaren.statistic.context.ContextHolder;

public class StatisticManager {
    private StatisticConfig config = null;

    private static class InstanceHolder {
        private static final StatisticManager instance = new StatisticManager();
    }

    public static StatisticManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        ContextHolder.setContext(context);
    }

    private StatisticManager() {
    }
}
