package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

public interface IAudioPlayNotificationManager extends IManager, IAudioPlayNotification {
}
