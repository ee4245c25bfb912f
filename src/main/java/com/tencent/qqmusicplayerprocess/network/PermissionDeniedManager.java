/*
 * Counts permission-denied network failures for the whole process through a lazily created
 * singleton. Ten failures within 60 seconds of the first counted failure set blocked and notify
 * the MIUI monitor. After that, recording stops for good.
 */
package com.tencent.qqmusicplayerprocess.network;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.elnotec.builder.monitor.MiuiMonitor;
import com.tencent.qqmusic.module.common.function.Consumer;

/**
 * 捕获权限异常
 * 如果1分钟之内失败10次, 就认为权限异常, 并通知监听者
 */
public class PermissionDeniedManager {

    /**
     * Time of the first failure in the current window; 0 means no window is open.
     */
    private long mStartTime;
    private int count;

    private boolean blocked = false;

    public static PermissionDeniedManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does nothing when permission checks are disabled or the manager is already blocked. On the
     * tenth failure the window is judged and then always reset. For example, a tenth failure 45
     * seconds after the first one blocks, while one 70 seconds later only restarts the count.
     */
    public void recordPermissionDenied() {
        if (!Cyclone.env.permissionEnabled) {
            return;
        }

        // 已经拦截了, 就不再处理了
        if (blocked) {
            return;
        }

        count++;

        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }
        CycloneLog.logger.i("NPDManager", "[catchPermissionDeniedException]count=%d,time=%d", count, mStartTime);

        if (count >= 10) {
            // 1分钟内失败10次
            if (System.currentTimeMillis() - mStartTime <= 60 * 1000) {
                // 拦截
                blocked = true;

                Cyclone.monitor.miuiMonitor.dispatch(new Consumer<MiuiMonitor>() {
                    @Override
                    public void accept(MiuiMonitor miuiMonitor) {
                        miuiMonitor.permissionDenied();
                    }
                });
            }

            // 清除数据
            mStartTime = 0;
            count = 0;
        }
    }

    /**
     * The holder class creates the instance on the first getInstance call, using the JVM's class
     * initialization.
     */
    private static class SingletonHolder {
        private static final PermissionDeniedManager instance = new PermissionDeniedManager();
    }
}
