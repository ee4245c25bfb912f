/*
 * A childless notification node that turns each setStatus call into a NotiStatusEvent on a
 * BehaviorSubject, so a new subscriber first receives the latest event. Its public stream drops
 * any event whose status equals the previous event's status, so repeating a status with only a new
 * time is not re-emitted. By id, it finds only itself.
 */
package com.tencent.blackkey.noti.basic;

import com.tencent.blackkey.noti.INotiLeafNode;
import com.tencent.blackkey.noti.INotiNode;
import com.tencent.blackkey.noti.INotiStatus;
import com.tencent.blackkey.noti.NodeId;
import com.tencent.blackkey.noti.NotiStatusEvent;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class LeafNotiNode extends BaseNotiNode implements INotiLeafNode {
    private final Observable<NotiStatusEvent> statusStream;
    private final io.reactivex.subjects.BehaviorSubject<NotiStatusEvent> statusSubject;

    public LeafNotiNode(NodeId nodeId) {
        super(nodeId);
        Intrinsics.checkParameterIsNotNull(nodeId, "id");
        this.statusSubject = io.reactivex.subjects.BehaviorSubject.create();
        // The comparison key is the status object alone, taken by StatusExtractor and compared
        // with equals.
        Observable distinctStatus = this.statusSubject.distinctUntilChanged((Function) StatusExtractor.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(distinctStatus, "_status.distinctUntilCha\u2026    it -> it.status\n    }");
        this.statusStream = distinctStatus;
    }

    @Override
    public INotiNode findNodeById(NodeId nodeId) {
        Intrinsics.checkParameterIsNotNull(nodeId, "id");
        return Intrinsics.areEqual(nodeId, getId()) ? (INotiNode) this : null;
    }

    @Override
    public void setStatus(INotiStatus<?> iNotiStatus, long time, boolean z) {
        Intrinsics.checkParameterIsNotNull(iNotiStatus, "status");
        // The base class records the status first; the event then carries this node's id, the
        // status and the given time, but not the flag.
        super.setStatus(iNotiStatus, time, z);
        io.reactivex.subjects.BehaviorSubject<NotiStatusEvent> subject = this.statusSubject;
        subject.onNext(new NotiStatusEvent(getId(), iNotiStatus, time));
    }

    @Override
    public Observable<NotiStatusEvent> getStatus() {
        // Returns the same filtered stream every time; until the first setStatus it emits nothing.
        return this.statusStream;
    }
}
