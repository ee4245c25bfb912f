/*
 * Callbacks for network cycle, status and score changes. Each passes the old value first, and
 * oldStatus is null for a cycle's first status.
 */
package com.tencent.qqmusic.module.common.network.status;

public interface NetworkStatusListener {
    void onCycleChange(NetworkCycle oldCycle, NetworkCycle newCycle);

    void onStatusChange(NetworkStatus oldStatus, NetworkStatus newStatus);

    void onScoreChange(@NetworkScore int oldScore, @NetworkScore int newScore);
}
