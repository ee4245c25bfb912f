package com.tencent.blackkey.backend.frameworks.noti.impl;

import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;

import kotlin.Metadata;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

@Metadata(mv = {1, 1, 16}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0012\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0003\u001a\u00020\u0004H\u0016J$\u0010\u0010\u001a\u00020\u00112\n\u0010\n\u001a\u0006\u0012\u0002\b\u00030\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0016R\u001c\u0010\u0006\u001a\u0010\u0012\f\u0012\n \t*\u0004\u0018\u00010\b0\b0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\n\u001a\b\u0012\u0004\u0012\u00020\b0\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiLeafNode;", "Lcom/tencent/blackkey/backend/frameworks/noti/impl/NotiNode;", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiLeafNode;", "id", "Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;", "(Lcom/tencent/blackkey/backend/frameworks/noti/NodeId;)V", "_status", "Lio/reactivex/subjects/BehaviorSubject;", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiStatusEvent;", "kotlin.jvm.PlatformType", "status", "Lio/reactivex/Observable;", "getStatus", "()Lio/reactivex/Observable;", "findNodeById", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiNode;", "setStatus", "", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiStatus;", "timestamp", "", "passThrough", "", "noti_release"})
public final class NotiLeafNode extends com.tencent.blackkey.backend.frameworks.noti.impl.NotiNode implements com.tencent.blackkey.backend.frameworks.noti.INotiLeafNode {
    private final io.reactivex.subjects.BehaviorSubject<com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent> statusSubject;
    @org.jetbrains.annotations.NotNull()
    private final io.reactivex.Observable<com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent> status;
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public io.reactivex.Observable<com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent> getStatus() {
        return status;
    }
    
    @java.lang.Override()
    public void setStatus(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.frameworks.noti.INotiStatus<?> status, long timestamp, boolean passThrough) {
        super.setStatus(status, timestamp, passThrough);
        statusSubject.onNext(new NotiStatusEvent(getId(), status, timestamp));
    }
    
    public NotiLeafNode(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.frameworks.noti.NodeId id) {
        super(id);
        statusSubject = BehaviorSubject.create();
        // Emits only when the status itself changes
        status = statusSubject.distinctUntilChanged((Function) StatusExtractor.INSTANCE);
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0006\u0012\u0002\b\u00030\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/tencent/blackkey/backend/frameworks/noti/INotiStatus;", "it", "Lcom/tencent/blackkey/backend/frameworks/noti/NotiStatusEvent;", "apply"})
    static final class StatusExtractor<T, R> implements io.reactivex.functions.Function {
        public static final com.tencent.blackkey.backend.frameworks.noti.impl.NotiLeafNode.StatusExtractor<?, ?> INSTANCE = new StatusExtractor<>();
        
        @java.lang.Override()
        public Object apply(Object o) {
            return extractStatus((NotiStatusEvent) o);
        }
        
        public final com.tencent.blackkey.backend.frameworks.noti.INotiStatus<?> extractStatus(@org.jetbrains.annotations.NotNull()
        com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent it) {
            return it.getStatus();
        }
        
        private StatusExtractor() {
            super();
        }
    }
}
