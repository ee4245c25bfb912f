/*
 * Handles a push packet either directly, returning a boolean, or asynchronously with a success
 * callback.
 */
package com.tencent.wns.data.push;

import pushpacket.PushPacket;

public interface IPush
{
	public interface HandlePushCallback
	{
		void handledSucc();
	}

	public boolean handlePush(PushPacket pkt);

	public void handlePushAsync(PushPacket pkt, HandlePushCallback callback);
}
