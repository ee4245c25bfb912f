package com.tencent.qqmusicplayerprocess.network.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each pooled array is in both lists: lruBuffers in insertion order for eviction, sortedBuffers by
 * ascending length for smallest-fit lookup. Every add or remove must touch both.
 */
public class ByteArrayPool {
	/** The buffer list, sorted LRU. */
	private List<byte[]> lruBuffers;
	/** The buffer list, sorted by size. */
	private List<byte[]> sortedBuffers;
	/** The total size of all pooled buffers. */
	private int currentSize = 0;
	/** The maximum size of the pool, in bytes. */
	private final int sizeLimit;
	/** A shared Comparator instance for sorting byte[] instances by size. */
	protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
		@Override
		public int compare(byte[] lhs, byte[] rhs) {
			// Lengths are non-negative, so this difference cannot overflow.
			return lhs.length - rhs.length;
		}
	};

	/**
	 * @param sizeLimit 能够缓存的最大byte[]的size,超过这个size额度的byte[]不会被缓存
	 */
	public ByteArrayPool(int sizeLimit) {
		lruBuffers = new LinkedList<byte[]>();
		sortedBuffers = new ArrayList<byte[]>(64);
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Returns a buffer of the given length from cached buffers, or a new buffer of the requested length if none are
	 * cached.
	 *
	 * @param len the minimum length of the buffer
	 * @return a byte[] buffer of length {@code len} bytes, guaranteed to be at least {@code len} bytes long but
	 *         possibly longer
	 */
	public synchronized byte[] take(int len) {
		// The list is ascending, so the first fit is the smallest. With 512, 1024 and 4096 pooled,
		// take(600) returns the 1024 array. Callers must use len, not buf.length.
		for (int i = 0; i < sortedBuffers.size(); i++) {
			byte[] buf = sortedBuffers.get(i);
			if (buf.length >= len) {
				currentSize -= buf.length;
				sortedBuffers.remove(i);
				lruBuffers.remove(buf);
				return buf;
			}
		}
		return new byte[len];
	}

	/**
	 * Stores a buffer in pool list. This buffer buffer can be obtained later with {@link #take(int)} if it fits the
	 * given size criteria,加入缓存之后，有可能会超出缓存大小，此时会根据LRU算法进行淘汰.
	 *
	 * @param array buffer to add to the pool
	 */
	public synchronized void give(byte[] array) {
		// Arrays over the limit are never pooled, so eviction always ends with currentSize at or
		// under sizeLimit.
		if ((array == null) || (array.length > sizeLimit)) {
			return;
		}
		// Add to the end of the LRU list
		lruBuffers.add(array);
		int pos = Collections.binarySearch(sortedBuffers, array, SIZE_COMPARATOR);
		if (pos < 0) {
			// binarySearch returns -(insertion point) - 1 when no equal length exists. Either way,
			// inserting at pos keeps the list sorted.
			pos = -pos - 1;
		}
		sortedBuffers.add(pos, array);
		currentSize += array.length;
		evict();
	}

	/** Evicts buffers if the current size exceeds the maximum size. */
	private synchronized void evict() {
		while ((currentSize > sizeLimit)) {
			// Evicts the oldest first. It can evict the array just given if older ones don't free
			// enough.
			byte[] oldestBuf = lruBuffers.remove(0);
			sortedBuffers.remove(oldestBuf);
			currentSize -= oldestBuf.length;
		}
	}
}
