/*
 * Tracks how long failures have lasted in two spans, one from the first failure and one from the
 * latest failure. Each span is wall-clock time while in the foreground plus a total persisted in
 * the WNS_FAIL_FLAG preferences across background periods. turnToBackground adds each running span
 * to its stored total and stops the clocks. turnToFront reloads the totals and restarts a clock
 * for each nonzero one. recordFailure starts or restarts the spans, and recordSuccess clears
 * everything. All state is static.
 */
package com.tencent.wns.util;

import android.content.SharedPreferences;

import com.tencent.base.AppConfig;
import com.tencent.wns.log.WnsLogger;

public class CrashProtectUtil {
    private static String TAG = "WnsCrashProtectUtil";
    private static long firstFailTime = 0; // 初次失败时间
    private static long lastFailTime  = 0; // 上次失败时间
    private static long firstFailSustainTime  = 0; // 初次持续时间
    private static long lastSustainTime = 0; // 上次持续时间
    
	private static long maxSustainTime = 5*60*1000; // 最大持续时间

    /**
     * 记录一次失败
     */
    public static void recordFailure() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = AppConfig.getContext().getSharedPreferences("WNS_FAIL_FLAG", 0);
        
        // Loads the persisted first-failure total only while the in-memory one is zero.
        if(firstFailSustainTime == 0){
            firstFailSustainTime = sp.getLong("WNS_FIRST_FAIL_SUSTAIN_TIME", 0);
        }
        
        // With no stored total and no running clock this is the first failure, so only the
        // first-span clock starts; any later failure instead restarts the last-failure span from
        // now and clears its persisted total.
        if(firstFailSustainTime <= 0 && firstFailTime <= 0){
            firstFailTime = System.currentTimeMillis();
        }else{
            lastFailTime = System.currentTimeMillis();
            sp.edit().putLong("WNS_LAST_FAIL_SYSTEM_TIME", 0L).commit();
            lastSustainTime = 0;
        }
        WnsLogger.d(TAG,"crashRecord " + ",fistFailTime:" + firstFailTime + ",lastFailTime:" + lastFailTime + ",lastSustainTime:" + lastSustainTime
                 + ",fistSustainTime:" + firstFailSustainTime);
    }

    /**
     * 记录一次成功
     */
    public static void recordSuccess() {
        SharedPreferences.Editor sp = AppConfig.getContext().getSharedPreferences("WNS_FAIL_FLAG", 0).edit();
        sp.putLong("WNS_FIRST_FAIL_SUSTAIN_TIME", 0L);
        sp.putLong("WNS_LAST_FAIL_SYSTEM_TIME", 0L);
        sp.commit();
        firstFailTime = 0;
        lastFailTime = 0;
        firstFailSustainTime = 0;
        lastSustainTime = 0;
        WnsLogger.d(TAG,"sucessRecord " + ",fistFailTime:" + firstFailTime + ",lastFailTime:" + lastFailTime + ",lastSustainTime:" + lastSustainTime
                + ",fistSustainTime:" + firstFailSustainTime);
    }

    /**
     * 切换到后台时记录
     */
    public static void turnToBackground() {
        SharedPreferences.Editor sp = AppConfig.getContext().getSharedPreferences("WNS_FAIL_FLAG", 0).edit();
        if(firstFailTime > 0){
            // Example: a stored total of 60000 ms and a firstFailTime 10000 ms ago persists 70000;
            // the in-memory total stays unchanged until turnToFront reloads it.
            sp.putLong("WNS_FIRST_FAIL_SUSTAIN_TIME", firstFailSustainTime + (System.currentTimeMillis()-firstFailTime));
        }
        if(lastFailTime > 0){
            sp.putLong("WNS_LAST_FAIL_SYSTEM_TIME", lastSustainTime + (System.currentTimeMillis()-lastFailTime));
        }
        sp.commit();
        // Clearing the start times stops the clocks, so a second call before turnToFront writes
        // nothing more.
        firstFailTime = 0;
        lastFailTime = 0;
        WnsLogger.d(TAG,"turnToBackgroudRecord " + ",fistFailTime:" + firstFailTime + ",lastFailTime:" + lastFailTime + ",lastSustainTime:" + lastSustainTime
                + ",fistSustainTime:" + firstFailSustainTime);
    }

    /**
     * 切换到前台时记录
     */
    public static void turnToFront() {
        SharedPreferences sp = AppConfig.getContext().getSharedPreferences("WNS_FAIL_FLAG", 0);
        firstFailSustainTime = sp.getLong("WNS_FIRST_FAIL_SUSTAIN_TIME", 0L);
        lastSustainTime = sp.getLong("WNS_LAST_FAIL_SYSTEM_TIME", 0L);
        // A clock restarts only for a span whose stored total is positive, so a span that never
        // started stays off.
        if(firstFailSustainTime > 0){
            firstFailTime = System.currentTimeMillis();
        }
        if(lastSustainTime > 0){
            lastFailTime = System.currentTimeMillis();
        }
        WnsLogger.d(TAG,"turnToFrontRecord " + ",fistFailTime:" + firstFailTime + ",lastFailTime:" + lastFailTime + ",lastSustainTime:" + lastSustainTime
                + ",fistSustainTime:" + firstFailSustainTime);
    }
}
