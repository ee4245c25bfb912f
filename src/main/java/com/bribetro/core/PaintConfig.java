/*
 * Captures the main and sub paints, width and gravity used for a layout. The constructor records
 * both paints' text sizes, and hasChanged reports true when either paint's current size, the width
 * or the gravity differs from what was captured.
 */
package com.bribetro.core;

import android.graphics.Paint;
import android.view.Gravity;

public class PaintConfig {
  protected Paint mPaint;
  protected float mMainTextSize;
  protected float mSubTextSize;
  protected Paint mMainPaint;
  protected Paint mSubPaint;
  protected int width;
  protected int gravity = Gravity.CENTER;
  protected boolean mAdjustWidth = false;

  public PaintConfig(Paint paint, Paint subPaint, int width) {
    this.mPaint = paint;
    this.mMainPaint = paint;
    this.mSubPaint = subPaint;
    this.width = width;
    // Sizes are read once here; resizing either Paint afterwards makes hasChanged return true.
    mMainTextSize = mMainPaint.getTextSize();
    mSubTextSize = mSubPaint.getTextSize();
  }

  public void setGravity(int gravity) {
	  this.gravity = gravity;
  }
  
  public void setAdjustWidth(boolean adjust) {
	  mAdjustWidth = adjust;
  }
  
  public void setPaint(Paint paint) {
    // Only mPaint changes; hasChanged still compares against mMainPaint.
    mPaint = paint;
  }
  
  public boolean hasChanged(int curWidth, int gravity) {
    if(mMainPaint.getTextSize() != mMainTextSize || 
        mSubPaint.getTextSize() != mSubTextSize || curWidth != width
		|| gravity != this.gravity) {
      return true;
    }
    else {
      return false;
    }
  }
}
