/*
 * Base for scroll controllers that hold a ScrollListener; a null listener is replaced by a no-op
 * one, so subclasses can call mListener without null checks.
 */
package com.bribetro.core;

public abstract class ScrollController {
	protected ScrollListener mListener;
	public static int sDefaultLimit =100;
	
	
	public ScrollController(ScrollListener iScrollResponser){
		mListener = iScrollResponser;
		if(mListener == null){
			//防止NPE
			mListener = new ScrollListener(){
				@Override
				public boolean isScrolling() {
					return false;
				}
				@Override
				public void onScrollChanged(int l, int t) {}
				@Override
				public void onScrollStopped(int l, int t) {}
				@Override
				public void setFinalXPos(int x) {}
				@Override
				public void setXScrolling(boolean value) {}
			};
		}
	}
}
