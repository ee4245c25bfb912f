package com.tencent.qqmusicplayerprocess.network.io;

import com.tencent.qqmusic.module.common.collections.ArrayUtils;
import com.lordaren.cyclone.CycloneHolder;

public final class NetworkCodes {
	/**
	 * Besides the four listed codes, any code above errorCodeOffset + errorCodeRange counts as a
	 * network error.
	 */
	public static final boolean isNetworkError(int code) {
		return ArrayUtils.contains(code, 1100008, 1100016, 1000012, 1100010)
			|| code > (CycloneHolder.config.errorCodeOffset + CycloneHolder.config.errorCodeRange);
	}
}
