/*
 * Holds an alarm-backed clock identified by a tag rather than a slot index, along with the
 * PendingIntent it was armed with. Cancelling hands the clock to AlarmClockRegistry.
 */
package com.tencent.base.os.clock;

import android.app.PendingIntent;

public class AlarmClock extends BaseClock {
    private PendingIntent pendingIntent;
    private String tag;

    public AlarmClock(String tag, long duration, OnClockListener listener) {
        // The base clock id is always -1 here, because alarm clocks are tracked by tag and pending
        // intent instead.
        super(-1, duration, listener);
        setTag(tag);
    }

    public void cancel() {
        AlarmClockRegistry.cancelAlarm(this);
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
