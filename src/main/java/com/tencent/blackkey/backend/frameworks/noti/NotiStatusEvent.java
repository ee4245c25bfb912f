package com.tencent.blackkey.backend.frameworks.noti;

/**
 * A node's status at a moment: which node, what status, when it was set.
 */
public final class NotiStatusEvent {
    private final NodeId id;
    private final INotiStatus<?> status;
    private final long timestamp;

    public NotiStatusEvent(NodeId id, INotiStatus<?> status, long timestamp) {
        this.id = id;
        this.status = status;
        this.timestamp = timestamp;
    }

    public NodeId getId() {
        return id;
    }

    public INotiStatus<?> getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "NotiStatusEvent(id=" + id + ", status=" + status + ", timestamp=" + timestamp + ")";
    }
}
