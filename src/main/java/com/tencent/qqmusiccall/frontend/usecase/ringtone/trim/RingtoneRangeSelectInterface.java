/*
 * Interface for a trim range selector: it reports the cut begin and end times, takes a selected
 * range and a play position, and can be shown or hidden.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim;

public abstract interface RingtoneRangeSelectInterface
{
  public abstract float getCutBeginTime();
  
  public abstract float getCutEndTime();
  
  public abstract void hide();
  
  public abstract void setPlayingPos(long position);
  
  public abstract void setSelectedRange(float beginTime, float endTime);
  
  public abstract void show();
}
