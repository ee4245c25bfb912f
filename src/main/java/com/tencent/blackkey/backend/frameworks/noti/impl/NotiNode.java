package com.tencent.blackkey.backend.frameworks.noti.impl;

import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.INotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.NodeId;
import com.tencent.blackkey.log.AppLogger;

/**
 * A node of the notification status tree, known by its id.
 */
public abstract class NotiNode implements INotiNode {
    private final NodeId id;

    protected NotiNode(NodeId id) {
        this.id = id;
    }

    @Override
    public NodeId getId() {
        return id;
    }

    @Override
    public void setStatus(INotiStatus<?> status, long timestamp, boolean passThrough) {
        AppLogger.i("NotiNode", "[setStatus] " + id + " -> " + status);
    }
}
