/*
 * Polls every 30 seconds and may end the process with System.exit(0) once three conditions hold:
 * the check is enabled, uptime exceeds the timespan, and the service is in power-saving mode.
 * Before exiting, it sends event 4 with the process id to the client messenger, and it exits only
 * if that send fails and the handler does not veto. rescueClient schedules a reborn broadcast on a
 * daemon thread.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.base.os.clock.ClockEntry;
import com.tencent.base.os.clock.ClockListener;
import com.tencent.base.os.clock.ClockRegistry;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.log.WnsLogger;

public class WnsSuicide {

	/**
	 * 43,200,000 ms is 12 hours; setTimespan can replace it.
	 */
	private static long SUICIDE_TIMESPAN = 43200000; // 12H
	private static final long INTERVAL_CHECK_SUICIDE = 30000; // 30S
	private static boolean SUICIDE_ENABLED;
	private static boolean SUICIDE_CUR_VETO = false;
	private static IRemoteCallback SUICIDE_HANDLER;
	private static ClockRegistry SUICIDE_CLOCK;

	public final static void setEnabled(boolean enable) {
		// Any earlier clock is cancelled first, so repeated calls do not stack clocks; with false,
		// no new clock is set.
		SUICIDE_ENABLED = enable;
		if (SUICIDE_CLOCK != null)
			ClockRegistry.cancel(SUICIDE_CLOCK);
		if (enable) {
			SUICIDE_CLOCK = ClockRegistry.set(
				INTERVAL_CHECK_SUICIDE,
				INTERVAL_CHECK_SUICIDE,
				SUICIDE_CLOCK_LISTENER
			);
			WnsLogger.v("WnsBinder", "Suicide Clock Enabled :) ");
		}
	}

	public static void setSuicideHandler(IRemoteCallback handler) {
		SUICIDE_HANDLER = handler;
	}

	public static void vetoCurSuicide() {
		SUICIDE_CUR_VETO = true;
	}

	private static boolean isVetoCurSuicide() {
		// The flag is reset before the handler is called synchronously with result 0, so only a
		// veto made during this call counts.
		SUICIDE_CUR_VETO = false;
		if (SUICIDE_HANDLER != null) {
			try {
				BaseArgs.ResultOnlyArgs args = new BaseArgs.ResultOnlyArgs();
				args.setResult(0);
				SUICIDE_HANDLER.onRemoteCallback(args.toBundle());
			} catch (RemoteException ignored) {}
		}
		// the handler may have vetoed during the callback
		return SUICIDE_CUR_VETO;
	}

	private static ClockListener SUICIDE_CLOCK_LISTENER = new ClockListener() {
		@Override
		public boolean onClockArrived(ClockEntry wnsClockEntry) {
			// Running longer than the timespan and in power-saving mode.
			if (isSuicideTime()) {
				// If event 4 reaches the client, this round ends without exiting; the handler is
				// consulted only when there is no messenger or the send fails.
				if (!WnsNotify.sendEvent(4, android.os.Process.myPid())) {
					if (!isVetoCurSuicide())
						System.exit(0);
				}
			}
			return true;
		}
	};
	public final static void setTimespan(long suicideTimeSpan) {
		SUICIDE_TIMESPAN = suicideTimeSpan;
	}

	/**
	 * All three must hold: with the default timespan, 13 hours of uptime outside power-saving mode
	 * still gives false.
	 */
	public static boolean isSuicideTime() {
		return SUICIDE_ENABLED
			&& WnsGlobal.startupTimespan() > SUICIDE_TIMESPAN
				&& WnsGlobal.isPowerSave();
	}
	
	public static void rescueClient(final long timespan) {
		// A timespan of 0 or less becomes 10,000 ms, though the log line below prints the value as
		// passed in, e.g. 0.
		final long delay = (timespan > 0 ? timespan : 10000);
		Thread leader = new Thread(
			new Runnable() {
				@Override
				public void run() {
					WnsLogger.e("WnsBinder", "Client will be Restored in " + timespan + " ms");
					try {
						// An interrupt cuts the wait short, and the reborn broadcast is then sent
						// at once.
						Thread.sleep(delay);
					} catch (InterruptedException ignored) {}
					WnsNotify.sendReborn();
				}
			},
			"Wns.Client.Rescuer"
		);
		// As a daemon, this thread does not keep the process alive while it waits.
		leader.setDaemon(true);
		leader.start();
	}
}
