package com.tencent.tme.platform.push.contracts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tencent.blackkey.frontend.adapters.sap.DispatcherActivity;

import io.reactivex.Completable;

import java.util.List;

import org.json.JSONObject;

/**
 * The handler of type-0 pushes: each message's content ({"id", "title", "content", "url"}) becomes a
 * notification on the push channel, which opens the url in the app; messages the phone maker's push
 * already showed are not shown again.
 */
final class DefaultPushHandler implements IPushDataHandler {
    private final Context context;
    private final String channelId;

    DefaultPushHandler(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public int getAcceptType() {
        return 0;
    }

    @Override
    public Completable handle(Context context, List<PushData> data) {
        return Completable.fromAction(() -> {
            for (PushData item : data) {
                if (!item.getHasDisplay()) {
                    show(new JSONObject(item.getContent()), item.getFrom());
                }
            }
        });
    }

    @Override
    public Completable clear(String uin) {
        return Completable.fromAction(() -> NotificationManagerCompat.from(context).cancelAll());
    }

    private void show(JSONObject json, PushFrom from) {
        long id = json.optLong("id");
        // Its tap goes to the app's link entry, which hands it to PushManager2's handlePushClick.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url")))
                .setClass(context, DispatcherActivity.class)
                .putExtra("push.id", id)
                .putExtra("push.from", from.ordinal());
        PendingIntent click = PendingIntent.getActivity(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("content"))
                .setContentIntent(click)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify((int) id, notification);
    }
}
