/*
 * Callbacks held by ScrollController for scroll position changes, stops, scrolling state and a
 * final position.
 */
package com.bribetro.core;

public interface ScrollListener {
	/**
	 * 是否正在滚动
	 * @return
	 */
	boolean isScrolling();

	void onScrollChanged(int l, int t);

	void onScrollStopped(int l, int t);

	void setFinalXPos(int finalLineNo);
	/**
	 * 设置正在滚动
	 * @param isScrolling
	 */
	void setXScrolling(boolean isScrolling);
	}
