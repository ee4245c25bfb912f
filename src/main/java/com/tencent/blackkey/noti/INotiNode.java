/*
 * A notification node named by a NodeId that can look up a node by id, accept a status stamped
 * with a time and a flag, and expose its status events as an Observable.
 */
package com.tencent.blackkey.noti;

import io.reactivex.Observable;

public interface INotiNode {

    public final class NotiNodeDefaults {
        // Default-argument helper: mask bit 2 defaults the time to now, bit 4 defaults the flag to false.
        public static void setStatus(INotiNode iNotiNode, INotiStatus iNotiStatus, long j, boolean z, int i, Object obj) {
            // Any non-null last argument is rejected with UnsupportedOperationException before any
            // default is applied.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStatus");
            }
            if ((i & 2) != 0) {
                j = System.currentTimeMillis();
            }
            if ((i & 4) != 0) {
                z = false;
            }
            // With mask 6, both defaults apply, so the call becomes setStatus(status, now, false).
            iNotiNode.setStatus(iNotiStatus, j, z);
        }
    }

    NodeId getId();

    INotiNode findNodeById(NodeId nodeId);

    void setStatus(INotiStatus<?> iNotiStatus, long j, boolean z);

    Observable<NotiStatusEvent> getStatus();
}
