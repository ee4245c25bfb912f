/*
 * Fans notification-view calls out to several notification views so that they act as one. Each
 * interface method loops over the wrapped views in the order they were given and passes the same
 * arguments to each. No state is kept besides the array, and no return values are gathered.
 */
package com.tencent.blackkey.frontend.usecases.media.notification.views;

import android.graphics.Bitmap;

import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationView;
import com.tencent.blackkey.frontend.usecases.media.notification.PlayMediaSongInfo;
import com.tencent.blackkey.frontend.usecases.media.notification.PlayStateChangedEvent;

// forwards every call to all of the wrapped views
public final class CompositeNotificationView implements IAudioPlayNotificationView {
    /**
     * Holds the views in constructor order, which is the order every call reaches them; an empty
     * array makes every method do nothing.
     */
    private final IAudioPlayNotificationView[] views;

    /**
     * The varargs array is stored by reference, so a caller passing an explicit array still shares
     * it with this object.
     */
    public CompositeNotificationView(IAudioPlayNotificationView... views) {
        this.views = views;
    }

    @Override
    public void showEmpty() {
        for (IAudioPlayNotificationView view : views) {
            // If one view throws, the views after it in the array are not reached for this call.
            view.showEmpty();
        }
    }

    @Override
    public void hide() {
        for (IAudioPlayNotificationView view : views) {
            view.hide();
        }
    }

    @Override
    public void showMediaInfo(PlayMediaSongInfo playMediaSongInfo, Bitmap cover) {
        for (IAudioPlayNotificationView view : views) {
            view.showMediaInfo(playMediaSongInfo, cover);
        }
    }

    @Override
    public void onPlayingStateChanged(long position, boolean isManualSwitched) {
        for (IAudioPlayNotificationView view : views) {
            view.onPlayingStateChanged(position, isManualSwitched);
        }
    }

    @Override
    public void onPlayStateChanged(PlayStateChangedEvent event, long position, boolean isManualSwitched) {
        for (IAudioPlayNotificationView view : views) {
            // The same event instance goes to every view, so a view that changed it would affect
            // the ones after it.
            view.onPlayStateChanged(event, position, isManualSwitched);
        }
    }

    @Override
    public void onPlayDiscontinuity(long position) {
        for (IAudioPlayNotificationView view : views) {
            view.onPlayDiscontinuity(position);
        }
    }

    @Override
    public void onFavChanged(boolean fav) {
        for (IAudioPlayNotificationView view : views) {
            view.onFavChanged(fav);
        }
    }

    @Override
    public void onStyleChanged(IAudioPlayNotification.NotificationStyle style) {
        for (IAudioPlayNotificationView view : views) {
            view.onStyleChanged(style);
        }
    }
}
