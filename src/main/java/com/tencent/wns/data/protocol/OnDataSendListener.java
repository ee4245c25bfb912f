/*
 * Callback for the result of sending data: success with the response, failure with a message, or
 * progress.
 */
package com.tencent.wns.data.protocol;

public interface OnDataSendListener
{
	void onDataSendSuccess(long sequence, int command, Object response, boolean immediate);

	void onDataSendFailed(long sequence, int command, String errorMessage);

	void onDataSendProgress(long current, boolean complete, byte[] data);
}
