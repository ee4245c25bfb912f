/*
 * Fans out both session callbacks to every registered listener in registration order, so producers
 * can treat the whole group as one SessionListener.
 */
package com.tencent.qqmusic.module.common.refresh;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerHub implements SessionListener {
    /**
     * Copy-on-write, so listeners can be added while a dispatch loop runs; the running loop keeps
     * iterating its earlier snapshot.
     */
    private final List<SessionListener> mListeners = new CopyOnWriteArrayList<SessionListener>();

    public void addListener(SessionListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onSessionChanged(SessionTimer oldSession, SessionTimer currentSession) {
        for (SessionListener listener : mListeners) {
            listener.onSessionChanged(oldSession, currentSession);
        }
    }

    @Override
    public void onCacheChanged(SessionStore oldSession, SessionStore currentSession) {
        for (SessionListener listener : mListeners) {
            listener.onCacheChanged(oldSession, currentSession);
        }
    }
}
