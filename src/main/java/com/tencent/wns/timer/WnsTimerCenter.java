/*
 * Eagerly created singleton holding named timer entries in a ConcurrentHashMap. On construction it
 * reads a hex string saved in OptionStore under WnsTimerCenter, decodes it, and rebuilds a map
 * from the bytes through CloseUtil.fromBytes. A non-empty result replaces the empty map; a
 * missing, empty or unreadable value leaves it empty.
 */
package com.tencent.wns.timer;

import android.text.TextUtils;

import com.tencent.base.codec.HexUtils;
import com.tencent.base.util.CloseUtil;
import com.tencent.wns.client.options.OptionStore;
import com.tencent.wns.log.WnsLogger;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.concurrent.ConcurrentHashMap;

public class WnsTimerCenter {
	private static WnsTimerCenter instance = new WnsTimerCenter();
	private ConcurrentHashMap<String, Object> timers;

	private WnsTimerCenter() {
		this.timers = new ConcurrentHashMap<String, Object>();

		init();
	}

	private void init() {
		String timerStr = OptionStore.getString("WnsTimerCenter", "");

		if (TextUtils.isEmpty(timerStr))
			return;

		restoreTimers(timerStr);
	}

	private void restoreTimers(String timerStr) {
		try {
			byte[] timerData = HexUtils.decodeHex(timerStr);
			if (timerData == null)
				return;

			// A null or empty rebuilt map is ignored, and decoding or class-loading failures are
			// logged; both keep the empty map made in the constructor.
			ConcurrentHashMap<String, Object> timers = (ConcurrentHashMap<String, Object>) CloseUtil
					.fromBytes(timerData);

			if (timers != null && timers.size() > 0)
				this.timers = timers;
		} catch (OptionalDataException e) {
			WnsLogger.e("WnsTimerCenter", "", e);
		} catch (ClassNotFoundException e) {
			WnsLogger.e("WnsTimerCenter", "", e);
		} catch (IOException e) {
			WnsLogger.e("WnsTimerCenter", "", e);
		}
	}

	/**
	 * Callback given a timer name plus flags for local time and wake-up.
	 */
	public static interface TimerListener {
		void onTime(String timerName, boolean isLocalTime, boolean wakeUp);
	}
}
