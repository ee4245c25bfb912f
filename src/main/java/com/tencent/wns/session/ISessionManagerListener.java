/*
 * Hooks for session manager events: results of open-session, B2 login, heartbeat and push
 * registration, keyed by sequence number and error code. It also reports session state
 * transitions, new and updated master sessions, ping failures per connection type, and errors.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.SyncState;
import com.tencent.wns.data.protocol.PushPayload;

public abstract interface ISessionManagerListener
{

  abstract boolean onB2LoginResult(long seqNum, int errCode, SyncState state);

  abstract boolean onError(int errCode, String msg, Object obj);

  abstract boolean onHeartBeatResult(long seqNum, int errCode, byte[] body, byte flag, PushPayload payload);

  abstract void onMasterSessionUpdate();

  abstract boolean onNewSession();

  abstract boolean onOpenSessionResult(long seqNum, int errCode);

  abstract boolean onPingFailed(int connectionType);

  abstract boolean onPushRegister(long seqNum, int param, byte[] srcBody, PushPayload payload);

  abstract boolean onSessionStateChanged(int oldState, int newState);
}
