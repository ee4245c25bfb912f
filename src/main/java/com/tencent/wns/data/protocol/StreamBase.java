/*
 * Base class for protocol streams. It holds a command name plus shared defaults, a session number
 * and a user agent, which are read from WnsGlobal once when the class initializes.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.service.WnsGlobal;

public class StreamBase
{
	protected String command;
	private static String TAG = "Stream";
	public static int defaultSessionNo = WnsGlobal.getConfig().getPriority();
	protected static String defaultUserAgent = WnsGlobal.getReportKey();
	// "wns\0"
	public static final byte[] wnsMagic = new byte[] { (byte) 0x77, 0x6E, 0x73, 0 };

	public String getCommand()
	{
		return command;
	}

}
