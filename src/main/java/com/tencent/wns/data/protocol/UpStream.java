/*
 * A StreamBase subclass that adds only its own private log tag.
 */
package com.tencent.wns.data.protocol;

public class UpStream extends StreamBase
{
	private static String TAG = "UpStream";
}
