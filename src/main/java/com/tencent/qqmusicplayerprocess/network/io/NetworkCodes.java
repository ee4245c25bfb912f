/*
 * Four fixed codes count as network errors, as does any code above the WNS code offset plus
 * offline offset.
 */
package com.tencent.qqmusicplayerprocess.network.io;

import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.app.cyclone.Cyclone;

public final class NetworkCodes {
	public static final boolean isNetworkError(int code) {
		return ObjectUtils.contains(code, 1100008, 1100016, 1000012, 1100010)
			|| code > (Cyclone.adapter.wns.wnsCodeOffset + Cyclone.adapter.wns.wnsOfflineOffset);
	}
}
