package com.tencent.blackkey.backend.frameworks.noti;

import io.reactivex.Observable;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u000b\u001a\u0004\u0018\u00010\u00002\u0006\u0010\u0002\u001a\u00020\u0003H&J(\u0010\f\u001a\u00020\r2\n\u0010\u0006\u001a\u0006\u0012\u0002\b\u00030\u000e2\b\b\u0002\u0010\u000f\u001a\u00020\u00102\b\b\u0002\u0010\u0011\u001a\u00020\u0012H&R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005R\u0018\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0013", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "", "id", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "getId", "()Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "status", "Lio/reactivex/Observable;", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiStatusEvent;", "getStatus", "()Lio/reactivex/Observable;", "findNodeById", "setStatus", "", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiStatus;", "timestamp", "", "passThrough", "", "noti_release"})
public interface INotiNode {

    @Metadata(mv = {1, 1, 16})
    public static final class DefaultImpls {
        // Fills in the default timestamp and passThrough values selected by mask.
        public static void setStatus$default(INotiNode node, INotiStatus status, long timestamp, boolean passThrough, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStatus");
            }
            if ((mask & 2) != 0) {
                timestamp = System.currentTimeMillis();
            }
            node.setStatus(status, timestamp, (mask & 4) != 0 ? false : passThrough);
        }
    }

    NodeId getId();

    Observable<NotiStatusEvent> getStatus();

    void setStatus(INotiStatus<?> status, long timestamp, boolean passThrough);
}
