/*
 * Cancels alarm clocks by withdrawing their PendingIntent from the system AlarmManager and
 * dropping the clock from a registry map shared process-wide.
 */
package com.tencent.base.os.clock;

import android.app.AlarmManager;
import android.content.Context;

import com.tencent.base.AppConfig;

import java.util.HashMap;

public class AlarmClockRegistry {
    private static HashMap<String, AlarmClock> alarmClocks;

    static {
        alarmClocks = new HashMap<>();
    }

    public static void cancelAlarm(AlarmClock alarmClock) {
        AlarmManager alarmManager = (AlarmManager) AppConfig.getSystemService(Context.ALARM_SERVICE);
        if (alarmClock.getPendingIntent() != null) {
            // The intent is nulled after cancelling, so a second cancel on the same clock skips
            // the AlarmManager call.
            alarmManager.cancel(alarmClock.getPendingIntent());
            alarmClock.setPendingIntent(null);
        }
        // The map is only touched under the class lock.
        synchronized (AlarmClockRegistry.class) {
            alarmClocks.remove(Integer.valueOf(alarmClock.getClockId()));
        }
    }

}
