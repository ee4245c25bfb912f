package com.tencent.blackkey.backend.frameworks.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tencent.tme.platform.update.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0016\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u000b\u001a\u00020\u00052\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J\b\u0010\f\u001a\u00020\rH\u0016J\u0010\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\u0010\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\nH\u0016J\b\u0010\u0013\u001a\u00020\rH\u0016J\b\u0010\u0014\u001a\u00020\rH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lcom/tencent/blackkey/backend/frameworks/update/UpdateNotificationView;", "Lcom/tencent/blackkey/backend/frameworks/update/UpdateView;", "context", "Landroid/content/Context;", "notificationBuilder", "Landroidx/core/app/NotificationCompat$Builder;", "(Landroid/content/Context;Landroidx/core/app/NotificationCompat$Builder;)V", "manager", "Landroidx/core/app/NotificationManagerCompat;", "notificationId", "", "getNotificationBuilder", "onDownloadCancelled", "", "onDownloadFailed", "msg", "", "onDownloadProgress", "percentage", "onDownloadStarted", "onDownloadSucceed", "update_release"})
public class UpdateNotificationView implements UpdateView {
    private final Context context;
    private final NotificationCompat.Builder notificationBuilder;
    private final int notificationId = R.id.notification_update;
    private final NotificationManagerCompat manager;

    public UpdateNotificationView(Context context, NotificationCompat.Builder builder) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(builder, "notificationBuilder");
        this.context = context;
        this.notificationBuilder = builder;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);
        Intrinsics.checkExpressionValueIsNotNull(notificationManager, "NotificationManagerCompat.from(context)");
        this.manager = notificationManager;
    }

    @Override
    public void onDownloadStarted() {
        Notification notification = getNotificationBuilder(this.context).setContentText("准备更新").setProgress(100, 0, true).setOngoing(true).build();
        this.manager.notify(this.notificationId, notification);
    }

    @Override
    public void onDownloadProgress(int percentage) {
        Notification notification = getNotificationBuilder(this.context).setContentText("正在下载更新").setProgress(100, percentage, false).setOngoing(true).build();
        this.manager.notify(this.notificationId, notification);
    }

    @Override
    public void onDownloadSucceed() {
        Notification notification = getNotificationBuilder(this.context).setContentText("下载完成，点击安装更新").setProgress(0, 0, false).setOngoing(false).build();
        this.manager.notify(this.notificationId, notification);
    }

    @Override
    public void onDownloadCancelled() {
        this.manager.cancel(this.notificationId);
    }

    @Override
    public void onDownloadFailed(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Notification notification = getNotificationBuilder(this.context).setContentText(msg).setProgress(0, 0, false).setOngoing(false).build();
        this.manager.notify(this.notificationId, notification);
    }

    private final NotificationCompat.Builder getNotificationBuilder(Context context) {
        NotificationCompat.Builder builder = this.notificationBuilder;
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, new Intent("ACTION_DOWNLOAD_NOTIFICATION_CLICK"), 0);
        NotificationCompat.Builder result = builder.setContentIntent(broadcast);
        Intrinsics.checkExpressionValueIsNotNull(result, "notificationBuilder\n    \u2026_NOTIFICATION_CLICK), 0))");
        return result;
    }
}
