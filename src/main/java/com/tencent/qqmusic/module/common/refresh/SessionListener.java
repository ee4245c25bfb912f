/*
 * Callbacks for a new network session and for a new statistics store.
 */
package com.tencent.qqmusic.module.common.refresh;

public interface SessionListener {
    void onSessionChanged(SessionTimer oldSession, SessionTimer currentSession);
    void onCacheChanged(SessionStore oldSession, SessionStore currentSession);
}
