/*
 * Counts WNS failures in one process-wide instance and, once the count reaches the limit, passes
 * the collected codes to every registered WnsMonitor, stores the current time in shared
 * preferences and starts counting again. Each report adds one to the count and its code to the
 * list, while clearFailures empties both, so only failures with no clear in between add up. The
 * public methods that touch the count are synchronized on the instance.
 */
package com.tencent.qqmusicplayerprocess.wns.failure;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmusic.module.common.functions.Action1;
import com.lordaren.cyclone.CycloneHolder;
import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.builder.monitor.WnsMonitor;

import java.util.ArrayList;

public class WnsFailManager {
    private final ArrayList<Integer> failCodes = new ArrayList<Integer>();
    private long failedTime = Integer.MIN_VALUE;
    private int failCount = 0;
    private int failCountLimit = 10;

    private static WnsFailManager instance;
    private final SharedPreferences prefs;

    private WnsFailManager(Context context) {
        this.prefs = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        failedTime = prefs.getLong("PREF_KEY_FAILED_TIME", 0);
    }

    /**
     * The context is used only on the first call, when the instance is built; later calls ignore
     * their argument.
     */
    public static synchronized WnsFailManager getInstance(Context context) {
        if (instance == null) {
            instance = new WnsFailManager(context);
        }
        return instance;
    }

    public synchronized void clearFailures() {
        CycloneLog.logger.i("WnsFailManager", "clearFail");
        failCount = 0;
        failCodes.clear();
    }

    public synchronized boolean reportFailOnce(long when, int failCode) {
        CycloneLog.logger.i("WnsFailManager", String.format("[reportFailOnce][FailTime: %d][errorCode: %d]", when, failCode));
        failCount++;
        failCodes.add(failCode);
        CycloneLog.logger.i("WnsFailManager", "mFailCount:" + failCount + " mFailCountLimit:" + failCountLimit);
        // With the limit at 10, the tenth report notifies and then resets the count to 0, so the
        // next notification needs another ten reports.
        if (failCount >= failCountLimit) {
            notifyWnsFail();
        }
        return true;
    }

    private void notifyWnsFail() {
        CycloneLog.logger.e("WnsFailManager", "onWnsFail");
        CycloneHolder.monitors.wnsMonitors.traverseNotify(new Action1<WnsMonitor>() {
            @Override
            public void call(WnsMonitor statusListener) {
                notifyMonitor(statusListener);
            }

            public void notifyMonitor(WnsMonitor monitor) {
                // Monitors get the live failCodes list rather than a copy, and it is emptied by
                // clearFailures right after traversal.
                monitor.failStatics(failCodes);
            }
        });

        long failedTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("PREF_KEY_FAILED_TIME", failedTime);
        editor.apply();
        this.failedTime = failedTime;
        clearFailures();
    }
}
