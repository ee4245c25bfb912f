/*
 * Turns a millisecond duration into a clock string. The static formatDuration does all the work,
 * and INSTANCE holds no state.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim;

public final class TimeFormatter
{
  public static final TimeFormatter INSTANCE = new TimeFormatter();
  
  private TimeFormatter() {}
  
  // Formats milliseconds as [h:]mm:ss.
  public static final String formatDuration(float millis)
  {
    StringBuffer displayTime = new StringBuffer();
    // Each unit is truncated, not rounded. For example, 3725000 ms gives 1 hour, then 125000 ms
    // remain, giving 2 minutes and 5 seconds, so the result is "1:02:05".
    int hours = (int)(millis / 3600000.0F);
    if (hours > 0)
    {
      displayTime.append(hours);
      displayTime.append(":");
    }
    float rest = millis - hours * 3600000;
    int minutes = (int)(rest / 60000);
    // Minutes and seconds are padded to two digits, but hours are not. Below one hour, 65000 ms
    // gives "01:05".
    if (minutes < 10) {
      displayTime.append(0);
    }
    displayTime.append(minutes);
    displayTime.append(":");
    int seconds = (int)((rest - minutes * 60000) / 1000);
    if (seconds < 10) {
      displayTime.append(0);
    }
    return displayTime.append(seconds).toString();
  }
}
