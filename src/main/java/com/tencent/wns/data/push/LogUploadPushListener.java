/*
 * Receives a log-upload push as a command number together with its LogUploadInfo.
 */
package com.tencent.wns.data.push;

import logupload.LogUploadInfo;

public interface LogUploadPushListener
{
	public boolean notifyListener(long command, LogUploadInfo data);
}
