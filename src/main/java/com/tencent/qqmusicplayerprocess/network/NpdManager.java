/*
 * Counts permission-denied events on MIUI and, when ten arrive within a minute of the first one,
 * sets a throttled flag and sends permissionDenied to the MIUI monitor. Once throttled, later
 * calls do nothing. One shared instance comes from getInstance through a holder class.
 */
package com.tencent.qqmusicplayerprocess.network;

import com.tencent.qqmusic.module.common.function.Consumer;
import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.elnotec.builder.monitor.MiuiMonitor;

public class NpdManager {
    private int deniedCount;
    /**
     * Zero means no window is open, so the next denial starts one.
     */
    private long firstDeniedTime;
    private boolean throttled = false;

    public static NpdManager getInstance() {
        return NpdManager.Holder.INSTANCE;
    }

    public void onPermissionDenied() {
        if(Cyclone.env.isMiui && !throttled) {
            ++deniedCount;
            if(firstDeniedTime == 0L) {
                firstDeniedTime = System.currentTimeMillis();
            }

            CycloneLog.logger.i("NPDManager", "[catchPermissionDeniedException]count=%d,time=%d", deniedCount, firstDeniedTime);
            // Each tenth denial closes the window: if it falls within 60000 ms of the first, the
            // manager throttles and notifies, and either way the count and start time reset, so
            // ten denials spread over 90 s just open a fresh window.
            if(deniedCount >= 10) {
                if(System.currentTimeMillis() - firstDeniedTime <= 60000L) {
                    this.throttled = true;

                    Cyclone.monitor.miuiMonitor.dispatch(new Consumer<MiuiMonitor>() {
                        public void accept(MiuiMonitor monitor) {
                            monitor.permissionDenied();
                        }
                    });
                }

                firstDeniedTime = 0L;
                deniedCount = 0;
            }
        }
    }

    /**
     * The instance is created when getInstance first touches Holder.
     */
    private static class Holder {
        private static final NpdManager INSTANCE = new NpdManager();
    }
}
