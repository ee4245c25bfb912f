package com.tencent.wns.client;

import com.tencent.wns.log.LogTracer;

/**
 * The Class WnsLog.
 */
public class WnsLog extends LogTracer {

	/** The instance. */
	public static volatile WnsLog instance;

	/**
	 * Gets the single instance of WnsLog.
	 * 
	 * @return single instance of WnsLog
	 */
	public static WnsLog getInstance() {
		// The lock is taken only when no instance exists yet; later calls return the instance
		// without locking.
		if (instance == null) {
			synchronized (WnsLog.class) {
				if (instance == null) {
					instance = new WnsLog();
				}
			}
		}
		return instance;
	}

	/**
	 * Verbose.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 */
	public static final void v(String tag, String format) {
		// The level values 1, 2, 4, 8 and 16 are passed to LogTracer.write with no throwable.
		WnsLog.getInstance().write(1, tag, format, null);
	}

	/**
	 * Debug.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 */
	public static final void d(String tag, String format) {
		WnsLog.getInstance().write(2, tag, format, null);
	}

	/**
	 * Info.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 */
	public static final void i(String tag, String format) {
		WnsLog.getInstance().write(4, tag, format, null);
	}

	/**
	 * Warn.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 */
	public static final void w(String tag, String format) {
		WnsLog.getInstance().write(8, tag, format, null);
	}

	/**
	 * Error.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 */
	public static final void e(String tag, String format) {
		WnsLog.getInstance().write(16, tag, format, null);
	}

	/**
	 * Error.
	 * 
	 * @param tag
	 *            the tag
	 * @param format
	 *            the format
	 * @param tr
	 *            the tr
	 */
	public static final void e(String tag, String format, Throwable tr) {
		// The same error level as above, with the throwable passed along.
		WnsLog.getInstance().write(16, tag, format, tr);
	}

	/**
	 * Instantiates a new wns log.
	 */
	public WnsLog() {
		// Passes true and the name "app.log" to LogTracer.
		super(true, "app.log");
	}
}
