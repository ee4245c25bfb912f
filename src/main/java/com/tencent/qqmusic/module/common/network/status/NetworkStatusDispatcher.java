/*
 * Fans each NetworkStatusListener event out to every registered listener in registration order. It
 * is itself a listener, so cycles and the tracker call it directly wherever a listener is
 * expected.
 */
package com.tencent.qqmusic.module.common.network.status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStatusDispatcher implements NetworkStatusListener {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed during dispatch. Each loop iterates
     * a snapshot, so a change made mid-loop takes effect from the next event.
     */
    private final List<NetworkStatusListener> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(NetworkStatusListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event; remove
        // drops only the first occurrence.
        mListeners.add(listener);
    }

    public void removeListener(NetworkStatusListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onCycleChange(NetworkCycle oldCycle, NetworkCycle newCycle) {
        for (NetworkStatusListener listener : mListeners) {
            listener.onCycleChange(oldCycle, newCycle);
        }
    }

    @Override
    public void onStatusChange(NetworkStatus oldStatus, NetworkStatus newStatus) {
        for (NetworkStatusListener listener : mListeners) {
            listener.onStatusChange(oldStatus, newStatus);
        }
    }

    @Override
    public void onScoreChange(@NetworkScore int oldScore, @NetworkScore int newScore) {
        for (NetworkStatusListener listener : mListeners) {
            listener.onScoreChange(oldScore, newScore);
        }
    }
}
