/*
 * Immutable record of a start time, duration, order index and end value, set once at construction.
 */
package com.bribetro.core;

public class TimeSpan{
  public final long mTime;
	public final long mStartTime;
	public final int mEnd;
	public final int mOrder;

	/**
	 * The second argument, the span, is stored in mTime.
	 */
	public TimeSpan(long mStartTime, long timSpan, int order, int mEnd){
		mTime = timSpan;
		this.mStartTime = mStartTime;
		mOrder = order;
		this.mEnd = mEnd;
	}
}
