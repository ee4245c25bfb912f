/*
 * Handles a push message for a given open id, either directly or asynchronously through a success
 * callback.
 */
package com.tencent.wns.data.push;

import pushmsg.PushMessage;

public interface IPushSTMsg
{
	public interface HandlePushSTMsgCallback
	{
		void handledSucc();
	}

	public boolean handleSTMsg(PushMessage pkt, Long sOpenId);

	public void handleSTMsgAsync(PushMessage pkt, Long sOpenId, HandlePushSTMsgCallback callback);
}
