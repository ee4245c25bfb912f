package com.tencent.tme.platform.push.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannelHelper {
    public static final NotificationChannelHelper INSTANCE = new NotificationChannelHelper();

    private NotificationChannelHelper() {
    }

    public final void createChannel(Context context, String id, String name) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
    }
}
