package com.tencent.blackkey.frontend.usecases.media.notification;

/**
 * The notification's style, kept by the play process and changed through the manager.
 */
public interface IAudioPlayNotification {
    NotificationStyle getNotificationStyle();

    void setNotificationStyle(NotificationStyle style);

    enum NotificationStyle {
        System,
        Custom
    }
}
