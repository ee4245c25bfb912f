package com.tencent.qqmusiccall.frontend.usecase.media.notification.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController;
import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.common.json.StringCombineKt;
import com.tencent.blackkey.frontend.usecases.media.notification.AudioPlayNotification;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.blackkey.frontend.usecases.media.notification.views.AndroidNotificationView;
import com.tencent.blackkey.frontend.utils.ImagePalette;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J:\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\f2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u0018\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0013H\u0002\u00a8\u0006\u0014",
        d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/media/notification/views/SystemNotification;", "Lcom/tencent/blackkey/frontend/usecases/media/notification/views/AndroidNotificationView$NotificationImpl;", "()V", "createNotification", "Landroid/app/Notification;", "service", "Landroid/app/Service;", "cover", "Landroid/graphics/Bitmap;", "songInfo", "Lcom/tencent/blackkey/frontend/usecases/media/notification/PlaySongInfo;", "isPlaying", "", "isFav", "channelId", "", "getInteractions", "Landroid/app/PendingIntent;", "action", "", "app_release"})
public final class SystemNotification implements AndroidNotificationView.NotificationImpl {
    @Override
    public Notification createNotification(Service service, Bitmap cover, PlaySongInfo songInfo, boolean isPlaying,
            boolean isFav, String channelId) {
        Context context = service;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClass(context, ApplicationActivity.class);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = songInfo.getTitle();
        String subtitle = StringCombineKt.combine(songInfo.getSingerName(), songInfo.getAlbumName(), "/");
        NotificationCompat.Action playPauseAction = new NotificationCompat.Action(
                BooleanPickKt.pick(isPlaying, R.drawable.ic_notification_pause, R.drawable.ic_notification_play),
                service.getString(R.string.media_control_play_pause), getInteractions(service, 1));
        NotificationCompat.Action nextAction = new NotificationCompat.Action(R.drawable.ic_notification_skip_next,
                service.getString(R.string.media_control_skip_next), getInteractions(service, 2));
        NotificationCompat.Action favAction;
        // Only ring songs get the fav action.
        if (songInfo.getSong().getType() == SongType.RING) {
            favAction = new NotificationCompat.Action(
                    BooleanPickKt.pick(isFav, R.drawable.ic_notification_fav_solid,
                            R.drawable.ic_notification_fav_hollow),
                    service.getString(BooleanPickKt.pick(isFav, R.string.media_control_unfav,
                            R.string.media_control_fav)),
                    getInteractions(service, 4));
        } else {
            favAction = null;
        }
        NotificationCompat.Builder baseBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.app_notification_icon);
        if (cover != null && !cover.isRecycled()) {
            baseBuilder.setLargeIcon(cover);
        } else {
            baseBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(),
                    R.drawable.pic_default_square_dark));
        }
        NotificationCompat.Builder builder = baseBuilder.setContentIntent(contentIntent).setContentTitle(title).setContentText(subtitle).setOngoing(isPlaying)
                .setShowWhen(false).addAction(playPauseAction).addAction(nextAction);
        if (favAction != null) {
            builder.addAction(favAction);
        }
        MediaSessionCompat mediaSession = AppContext.Companion.getInstance()
                .getManager(MediaSessionController.class).getMediaSession();
        if (mediaSession != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            androidx.media.app.NotificationCompat.MediaStyle style =
                    new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken());
            // Compact view shows play/pause, next and, when present, fav.
            if (favAction != null) {
                style.setShowActionsInCompactView(0, 1, 2);
            } else {
                style.setShowActionsInCompactView(0, 1);
            }
            builder.setStyle(style).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && cover != null && !cover.isRecycled()) {
                builder.setColor(ImagePalette.extractPrimaryColor(0.75F, cover));
            }
        }
        return builder.build();
    }

    private final PendingIntent getInteractions(Service service, int action) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(AudioPlayNotification.Companion.getBroadcastAction());
        bundle.putInt(AudioPlayNotification.Companion.getActionKey(), action);
        intent.putExtras(bundle);
        return PendingIntent.getBroadcast(service.getBaseContext(), action, intent, 0);
    }
}
