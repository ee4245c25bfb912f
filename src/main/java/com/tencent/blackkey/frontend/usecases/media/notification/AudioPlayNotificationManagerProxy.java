/*
 * Implements the notification manager contract by passing style reads and writes to the
 * IPlayProcessMethods returned by MusicProcess.playEnv(). The delegate is fetched once in the
 * constructor and reused for every call. The module lifecycle hooks only check their argument and
 * hold no state.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.backend.adapters.ipc.IPlayProcessMethods;
import com.tencent.blackkey.backend.adapters.ipc.MusicProcess;
import com.tencent.blackkey.backend.adapters.ipc.annotations.MainProcess;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@MainProcess
@Keep
@KeepClassMembers
public final class AudioPlayNotificationManagerProxy implements IAudioPlayNotificationManager {
    private final IPlayProcessMethods delegate;

    public AudioPlayNotificationManagerProxy() {
        IPlayProcessMethods playProcessMethods = MusicProcess.playEnv();
        Intrinsics.checkExpressionValueIsNotNull(playProcessMethods, "MusicProcess.playEnv()");

        delegate = playProcessMethods;
    }

    public void setNotificationStyle(IAudioPlayNotification.NotificationStyle style) {
        // A null style fails here with an exception before anything reaches the delegate.
        Intrinsics.checkParameterIsNotNull(style, "<set-?>");
        this.delegate.setNotificationStyle(style);
    }

    public IAudioPlayNotification.NotificationStyle getNotificationStyle() {
        return this.delegate.getNotificationStyle();
    }

    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
