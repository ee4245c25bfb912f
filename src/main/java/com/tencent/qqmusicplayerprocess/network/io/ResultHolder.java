/*
 * Pools result holders in a static singly linked free list of at most ten entries, guarded by
 * POOL_LOCK.
 */
package com.tencent.qqmusicplayerprocess.network.io;

import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.base.NetworkResponse;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

public class ResultHolder {
	private static final Object POOL_LOCK = new Object();
	public NetworkResponse response;
	public NetworkException error;
	public NetworkRequest2 request;

	private ResultHolder next;
	private static ResultHolder poolHead;
	private static int poolSize;

	public static ResultHolder obtain() {
		synchronized (POOL_LOCK) {
			if (poolHead != null) {
				ResultHolder result = poolHead;
				poolHead = poolHead.next;
				result.next = null;
				poolSize--;
				return result;
			}
		}
		// An empty pool falls back to a new instance, created outside the lock.
		return new ResultHolder();
	}

	/**
	 * All three fields are cleared before pooling, and a holder that arrives once ten are pooled
	 * is left for garbage collection. A recycled holder can be handed out again, so callers must
	 * not use it afterwards.
	 */
	public void recycle() {
		error = null;
		request = null;
		response = null;
		synchronized (POOL_LOCK) {
			if (poolSize < 10) {
				next = poolHead;
				poolHead = this;
				poolSize++;
			}
		}
	}
}
