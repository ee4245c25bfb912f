package com.tencent.blackkey.backend.frameworks.noti.impl;

import com.tencent.blackkey.backend.frameworks.noti.INotiHubNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatusMerger;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A node whose status is its children's latest statuses merged by its merger. Setting a status on it
 * passes the status down to every child when passThrough is set.
 */
public final class NotiHubNode extends NotiNode implements INotiHubNode {
    private final INotiStatusMerger merger;
    private final List<INotiNode> children = new ArrayList<>();
    private final BehaviorSubject<List<INotiNode>> childrenSubject = BehaviorSubject.createDefault(new ArrayList<INotiNode>());
    private final Observable<NotiStatusEvent> status;

    public NotiHubNode(NodeId id, INotiStatusMerger merger) {
        super(id);
        this.merger = merger;
        this.status = childrenSubject.switchMap(new Function<List<INotiNode>, Observable<NotiStatusEvent>>() {
            @Override
            public Observable<NotiStatusEvent> apply(List<INotiNode> nodes) {
                List<Observable<NotiStatusEvent>> statuses = new ArrayList<>();
                for (INotiNode node : nodes) {
                    statuses.add(node.getStatus());
                }
                return Observable.combineLatest(statuses, new Function<Object[], NotiStatusEvent>() {
                    @Override
                    public NotiStatusEvent apply(Object[] events) throws Exception {
                        List<NotiStatusEvent> list = new ArrayList<>();
                        for (Object event : events) {
                            list.add((NotiStatusEvent) event);
                        }
                        return NotiHubNode.this.merger.apply(NotiHubNode.this, list);
                    }
                });
            }
        }).replay(1).refCount();
    }

    @Override
    public Observable<NotiStatusEvent> getStatus() {
        return status;
    }

    @Override
    public void setStatus(INotiStatus<?> status, long timestamp, boolean passThrough) {
        super.setStatus(status, timestamp, passThrough);
        if (passThrough) {
            for (INotiNode child : childrenSubject.getValue()) {
                child.setStatus(status, timestamp, true);
            }
        }
    }

    @Override
    public synchronized void addChild(INotiNode node) {
        children.add(node);
        childrenSubject.onNext(new ArrayList<>(children));
    }

    @Override
    public synchronized void removeChild(INotiNode node) {
        children.remove(node);
        childrenSubject.onNext(new ArrayList<>(children));
    }
}
