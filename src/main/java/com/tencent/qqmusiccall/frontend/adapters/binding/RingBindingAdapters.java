/*
 * Static helpers that write a millisecond duration into a TextView, either as a short
 * number-and-unit label or as an elapsed-time clock.
 */
package com.tencent.qqmusiccall.frontend.adapters.binding;

import android.text.format.DateUtils;
import android.widget.TextView;

public final class RingBindingAdapters {
    public static final RingBindingAdapters INSTANCE = new RingBindingAdapters();

    private RingBindingAdapters() {
    }

    // Durations below one second are shown in milliseconds, longer ones in whole seconds.
    public static final void setDurationText(TextView textView, long duration) {
        // Zero clears the text. Negative values also pass the next check, so -5 shows "-5毫秒".
        if (duration == 0) {
            textView.setText((CharSequence) "");
        } else if (duration < 1000) {
            textView.setText((CharSequence) (duration + "毫秒"));
        } else {
            // Integer division drops the remainder, so 1999 shows "1秒".
            textView.setText((CharSequence) (duration / 1000 + "秒"));
        }
    }

    public static final void setStandardDuration(TextView textView, long duration) {
        // Seconds are floored and then raised to at least 1, so 0 or 999 ms shows 00:01 and 61500
        // ms shows 01:01.
        textView.setText((CharSequence) DateUtils.formatElapsedTime(Math.max(1, duration / 1000)));
    }
}
