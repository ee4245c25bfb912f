/*
 * Calls a request manager makes back to its owner about sessions, send state and resends.
 */
package com.tencent.wns.data.protocol;

public interface RequestManagerSink
{
	void onSessionError(int command);

	boolean isSendDone(int command);

	int getSessionNo();

	boolean reSend(PushPayload payload);
}
