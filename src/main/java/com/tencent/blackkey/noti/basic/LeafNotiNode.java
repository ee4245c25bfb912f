package com.tencent.blackkey.noti.basic;

import com.tencent.blackkey.noti.INotiLeafNode;
import com.tencent.blackkey.noti.INotiNode;
import com.tencent.blackkey.noti.INotiStatus;
import com.tencent.blackkey.noti.NodeId;
import com.tencent.blackkey.noti.NotiStatusEvent;

import f.f.b.j;

import io.a.d.h_2;
import io.a.s;

public final class LeafNotiNode extends BaseNotiNode implements INotiLeafNode {
    private final s<NotiStatusEvent> statusStream;
    private final io.a.l.a_2<NotiStatusEvent> statusSubject;

    public LeafNotiNode(NodeId nodeId) {
        super(nodeId);
        j.k(nodeId, "id");
        this.statusSubject = io.a.l.a_2.anP();
        // StatusExtractor supplies the status of each event as the key for this stream.
        s distinctStatus = this.statusSubject.k((h_2) StatusExtractor.INSTANCE);
        j.j(distinctStatus, "_status.distinctUntilCha\u2026    it -> it.status\n    }");
        this.statusStream = distinctStatus;
    }

    @Override
    public INotiNode findNodeById(NodeId nodeId) {
        j.k(nodeId, "id");
        // A leaf matches only its own id, since it has no descendants to search.
        return j.B(nodeId, getId()) ? (INotiNode) this : null;
    }

    @Override
    public void setStatus(INotiStatus<?> iNotiStatus, long time, boolean z) {
        j.k(iNotiStatus, "status");
        // The base bookkeeping runs before the event is emitted.
        super.setStatus(iNotiStatus, time, z);
        io.a.l.a_2<NotiStatusEvent> subject = this.statusSubject;
        // The event carries the given time, not the moment of emission.
        subject.onNext(new NotiStatusEvent(getId(), iNotiStatus, time));
    }

    @Override
    public s<NotiStatusEvent> getStatus() {
        return this.statusStream;
    }
}
