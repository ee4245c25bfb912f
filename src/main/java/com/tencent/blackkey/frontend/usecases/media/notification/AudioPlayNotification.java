/*
 * Drives the playback notification from the view model's LiveData and from system broadcasts. The
 * object is its own LifecycleOwner and ViewModelStoreOwner. The constructor builds a hidden
 * composite view over an Android notification view and a media session view, and gets the view
 * model from IAudioNotificationConfig. onStart moves the lifecycle to STARTED, attaches observers
 * that push each change to the composite view, and registers the broadcast receiver; onDestroy
 * undoes these steps. Cover art is loaded through Glide and is shown only if its song is still
 * current when the bitmap arrives.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.blackkey.backend.frameworks.media.bluetooth.AudioRouteManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.frontend.adapters.glide.GlideApp;
import com.tencent.blackkey.frontend.adapters.glide.GlideRequestBuilder;
import com.tencent.blackkey.frontend.adapters.glide.statistics.GlideStatisticsKt;
import com.tencent.blackkey.frontend.usecases.media.notification.views.AndroidNotificationView;
import com.tencent.blackkey.frontend.usecases.media.notification.views.CompositeNotificationView;
import com.tencent.blackkey.frontend.usecases.media.notification.views.MediaSessionNotificationView;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AudioPlayNotification implements ViewModelStoreOwner, LifecycleOwner {
    private final String TAG;
    /**
     * Lifecycle reported to LiveData. Observers attached in onStart are active only while it is at
     * least STARTED, and they are removed once it reaches DESTROYED.
     */
    private final LifecycleRegistry lifecycleRegistry;
    /**
     * Store handed to the view model factory in the constructor; onDestroy clears it.
     */
    private final ViewModelStore mViewModelStore;
    /**
     * Composite of both notification views. Every LiveData update goes here, while audio route
     * changes refresh only notificationMediaView.
     */
    private IAudioPlayNotificationView view;
    /**
     * Kept in its own field so the route-change broadcast can refresh the media session view
     * alone.
     */
    private final MediaSessionNotificationView notificationMediaView;
    private final IAudioPlayNotificationViewModel viewModel;
    /**
     * Created in the constructor, registered only in onStart and unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver;
    private io.reactivex.disposables.Disposable disposable;
    private final AppContext appContext;
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Action name and extra key are built through ActionNames. action and extraKey expose the same
     * strings as public constants, and the Companion getters return them too.
     */
    private static final String notificationActionKey = ActionNames.INSTANCE.build("notification_action_key");
    private static final String notificationAction = ActionNames.INSTANCE.build("notification_action");
    public static final String action = notificationAction;
    public static final String extraKey = notificationActionKey;

    /**
     * These static accessors let the anonymous observers, receiver and Glide targets reach private
     * members through an explicit instance.
     */
    public static final Bitmap copyBitmapFor(AudioPlayNotification notification, Bitmap bitmap) {
        return notification.copyBitmap(bitmap);
    }

    public static final IAudioPlayNotificationView getView(AudioPlayNotification notification) {
        return notification.view;
    }

    public static final void loadMediaInfoFor(AudioPlayNotification notification, PlayMediaSongInfo playMediaSongInfo, IAudioPlayNotificationView view) {
        notification.loadMediaInfo(playMediaSongInfo, view);
    }

    public static final IAudioPlayNotificationViewModel getViewModel(AudioPlayNotification notification) {
        return notification.viewModel;
    }

    public static final String getTag(AudioPlayNotification notification) {
        return notification.TAG;
    }

    public static final AppContext getAppContext(AudioPlayNotification notification) {
        return notification.appContext;
    }

    public static final MediaSessionNotificationView getNotificationView(AudioPlayNotification notification) {
        return notification.notificationMediaView;
    }

    /**
     * Call once after construction. STARTED is marked before observe, so any LiveData that already
     * holds a value delivers it right away and the view is filled with the current state.
     */
    public final void onStart() {
        this.lifecycleRegistry.markState(Lifecycle.State.STARTED);
        this.viewModel.getPlayingChanged().observe(this, (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                handle((Boolean) o);
            }

            public final void handle(Boolean playing) {
                // A null playing value counts as not playing. The position is read from the view
                // model when the value is delivered; the event does not carry it.
                AudioPlayNotification.getView(AudioPlayNotification.this).onPlayingStateChanged(AudioPlayNotification.this.viewModel.getPlayPosition(), Intrinsics.areEqual(playing, true));
            }
        }));
        this.viewModel.getPlayState().observe(this, (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                handle((PlayStateChangedEvent) o);
            }

            public final void handle(PlayStateChangedEvent it) {
                IAudioPlayNotificationView notificationView = AudioPlayNotification.getView(AudioPlayNotification.this);
                // A null play state is not accepted here and throws a NullPointerException.
                if (it == null) {
                    Intrinsics.throwNpe();
                }

                notificationView.onPlayStateChanged(it, AudioPlayNotification.this.viewModel.getPlayPosition(), AudioPlayNotification.this.viewModel.isPlaying());
            }
        }));
        this.viewModel.getPlaySong().observe(this, (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                handle((PlayMediaSongInfo) o);
            }

            public final void handle(PlayMediaSongInfo mediaSongInfo) {
                AppLogger logger = AppLogger.logger;
                String tag = AudioPlayNotification.getTag(AudioPlayNotification.this);
                PlaySongInfo playSongInfo;
                if (mediaSongInfo != null) {
                    playSongInfo = mediaSongInfo.getPlaySongInfo();
                } else {
                    playSongInfo = null;
                }

                logger.info(tag, "play song changed to " + playSongInfo);
                // A null song puts the notification in its empty state; otherwise the text and
                // cover are loaded asynchronously.
                if (mediaSongInfo == null) {
                    AudioPlayNotification.getView(AudioPlayNotification.this).showEmpty();
                } else {
                    AudioPlayNotification notification = AudioPlayNotification.this;
                    AudioPlayNotification.loadMediaInfoFor(notification, mediaSongInfo, AudioPlayNotification.getView(notification));
                }

            }
        }));
        this.viewModel.getPlayDiscontinuity().observe(this, (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                handle((Long) o);
            }

            public final void handle(Long position) {
                long value;
                // A null discontinuity is reported as position 0.
                if (position != null) {
                    value = position;
                } else {
                    value = 0L;
                }

                AudioPlayNotification.getView(AudioPlayNotification.this).onPlayDiscontinuity(value);
            }
        }));
        this.viewModel.getFav().observe(this, (Observer) (new Observer() {
            @Override
            public void onChanged(Object o) {
                handle((Boolean) o);
            }

            public final void handle(Boolean fav) {
                // A null favourite value is shown as not favourited.
                AudioPlayNotification.getView(AudioPlayNotification.this).onFavChanged(Intrinsics.areEqual(fav, true));
            }
        }));
        // The receiver listens on the root context for audio route changes and style changes.
        // onDestroy unregisters it, so onDestroy must follow onStart, or unregisterReceiver
        // throws.
        Context rootContext = this.appContext.getRootContext();
        BroadcastReceiver receiver = this.receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioRouteManager.actionAudioRouteChanged);
        filter.addAction(AudioPlayNotificationManagerImpl.Companion.getStyleChangedAction());
        rootContext.registerReceiver(receiver, filter);
    }

    /**
     * Clears the view models, unregisters the receiver and moves to DESTROYED, which detaches
     * every LiveData observer added in onStart.
     */
    public final void onDestroy() {
        this.mViewModelStore.clear();
        this.appContext.getRootContext().unregisterReceiver(this.receiver);
        this.lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * LiveData reads this lifecycle when observers are attached, so their activity follows onStart
     * and onDestroy.
     */
    public Lifecycle getLifecycle() {
        return (Lifecycle) this.lifecycleRegistry;
    }

    public ViewModelStore getViewModelStore() {
        return this.mViewModelStore;
    }

    /**
     * Shows the song info together with a cover bitmap. Example: the song changes from A to B
     * while A's cover is still loading. When A's bitmap arrives, A's id no longer equals the
     * current song B's id, so the bitmap is dropped and cannot overwrite B.
     */
    private final void loadMediaInfo(final PlayMediaSongInfo songInfo, final IAudioPlayNotificationView view) {
        final PlaySongInfo playSongInfo = songInfo.getPlaySongInfo();
        // Without a picture URL, the info is shown at once with no cover.
        if (!TextUtils.isEmpty(playSongInfo.getPicture())) {
            final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // The first attempt caches on disk, scales to 200 by 200 and skips the memory cache.
            // The retry reuses this same options object.
            options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            options.override(200, 200);
            Intrinsics.checkExpressionValueIsNotNull(GlideApp.with(this.appContext.getApplicationContext()).asBitmap().apply(options).skipMemoryCache(true).load(playSongInfo.getPicture()).into((Target) new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    this.applyResource((Bitmap) resource, (Transition) transition);
                }

                public void applyResource(Bitmap resource, Transition<? super Bitmap> transition) {
                    Intrinsics.checkParameterIsNotNull(resource, "resource");
                    SongId songId = playSongInfo.getSongId();
                    // The current song is read from the view model when the bitmap arrives. A
                    // missing current song compares as a null id.
                    PlayMediaSongInfo current = (PlayMediaSongInfo) AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlaySong().getValue();
                    PlaySongInfo currentInfo;
                    SongId currentSongId;
                    if (current != null && (currentInfo = current.getPlaySongInfo()) != null) {
                        currentSongId = currentInfo.getSongId();
                    } else {
                        currentSongId = null;
                    }

                    if (Intrinsics.areEqual(songId, currentSongId)) {
                        // The view gets a copy of the bitmap, not the instance delivered to the
                        // target.
                        view.showMediaInfo(songInfo, AudioPlayNotification.copyBitmapFor(AudioPlayNotification.this, resource));
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    SongId songId = playSongInfo.getSongId();
                    PlayMediaSongInfo current = (PlayMediaSongInfo) AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlaySong().getValue();
                    PlaySongInfo currentInfo;
                    SongId currentSongId;
                    if (current != null && (currentInfo = current.getPlaySongInfo()) != null) {
                        currentSongId = currentInfo.getSongId();
                    } else {
                        currentSongId = null;
                    }

                    if (Intrinsics.areEqual(songId, currentSongId)) {
                        view.showMediaInfo(songInfo, (Bitmap) null);
                    }

                    // The retry uses the same options but leaves the memory cache on, and it goes
                    // through monitorInto instead of into.
                    GlideRequestBuilder<Bitmap> request = GlideApp.with(AudioPlayNotification.getAppContext(AudioPlayNotification.this).getApplicationContext()).asBitmap().apply(options).load(playSongInfo.getPicture());
                    Intrinsics.checkExpressionValueIsNotNull(request, "GlideApp.with(context.ap\u2026  .load(songInfo.picture)");
                    GlideStatisticsKt.monitorInto((RequestBuilder) request, (Target) (new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            this.applyResource((Bitmap) resource, (Transition) transition);
                        }

                        public void applyResource(Bitmap resource, Transition<? super Bitmap> transition) {
                            Intrinsics.checkParameterIsNotNull(resource, "resource");
                            SongId songId = playSongInfo.getSongId();
                            PlayMediaSongInfo current = (PlayMediaSongInfo) AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlaySong().getValue();
                            PlaySongInfo currentInfo;
                            SongId currentSongId;
                            if (current != null && (currentInfo = current.getPlaySongInfo()) != null) {
                                currentSongId = currentInfo.getSongId();
                            } else {
                                currentSongId = null;
                            }

                            // The same check as in the first attempt, because the current song may
                            // have changed during the retry.
                            if (Intrinsics.areEqual(songId, currentSongId)) {
                                view.showMediaInfo(songInfo, AudioPlayNotification.copyBitmapFor(AudioPlayNotification.this, resource));
                            }
                        }
                    }));
                }
            }), "GlideApp.with(context.ap\u2026     }\n                })");
        } else {
            view.showMediaInfo(songInfo, (Bitmap) null);
        }

    }

    /**
     * Returns an immutable copy with the same config. If copy returns null or throws, the original
     * bitmap is returned, so a non-null input always yields a non-null result.
     */
    private final Bitmap copyBitmap(Bitmap origin) {
        try {
            Bitmap copy = origin.copy(origin.getConfig(), false);
            if (copy != null) {
                return copy;
            }
        } catch (Exception e) {
            AppLogger.logger.info(this.TAG, "failed to copy bitmap");
        }

        return origin;
    }

    /**
     * The order matters here. The view model store must exist before createViewModel receives this
     * as its owner, and the lifecycle starts at INITIALIZED so no observer is active until
     * onStart.
     */
    public AudioPlayNotification(AppContext appContext, Service service) {
        Intrinsics.checkParameterIsNotNull(appContext, "context");
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.appContext = appContext;
        this.TAG = "AudioPlayNotification";
        this.lifecycleRegistry = new LifecycleRegistry((LifecycleOwner) this);
        this.mViewModelStore = new ViewModelStore();
        this.lifecycleRegistry.markState(Lifecycle.State.INITIALIZED);
        this.notificationMediaView = new MediaSessionNotificationView(this.appContext);
        this.view = (IAudioPlayNotificationView) (new CompositeNotificationView((IAudioPlayNotificationView) (new AndroidNotificationView(this.appContext, service)), (IAudioPlayNotificationView) this.notificationMediaView));
        // Starts hidden; content arrives only through the observers attached in onStart.
        this.view.hide();
        this.viewModel = this.appContext.getConfig(IAudioNotificationConfig.class).createViewModel((ViewModelStoreOwner) this);
        this.receiver = (BroadcastReceiver) (new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                IAudioPlayNotification.NotificationStyle style;
                String action = intent.getAction();
                if (Intrinsics.areEqual(action, AudioRouteManager.actionAudioRouteChanged)) {
                    // Route type 2 refreshes only the media session view, using the current song
                    // and play state read from the view model. Other route types are ignored.
                    if (intent.getIntExtra("audio_route_type", 0) == 2) {
                        PlayMediaSongInfo song = (PlayMediaSongInfo) AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlaySong().getValue();
                        if (song != null) {
                            Intrinsics.checkExpressionValueIsNotNull(song, "it");
                            AudioPlayNotification notification = AudioPlayNotification.this;
                            AudioPlayNotification.loadMediaInfoFor(notification, song, (IAudioPlayNotificationView) AudioPlayNotification.getNotificationView(notification));
                        }

                        PlayStateChangedEvent state = (PlayStateChangedEvent) AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlayState().getValue();
                        if (state != null) {
                            MediaSessionNotificationView notificationView = AudioPlayNotification.getNotificationView(AudioPlayNotification.this);
                            Intrinsics.checkExpressionValueIsNotNull(state, "it");
                            notificationView.onPlayStateChanged(state, AudioPlayNotification.getViewModel(AudioPlayNotification.this).getPlayPosition(), AudioPlayNotification.getViewModel(AudioPlayNotification.this).isPlaying());
                        }
                    }
                } else if (Intrinsics.areEqual(action, AudioPlayNotificationManagerImpl.Companion.getStyleChangedAction())) {
                    // The style arrives as a Serializable extra. A missing or wrongly typed value
                    // falls back to Custom, and the style is sent to the composite view.
                    Serializable extra = intent.getSerializableExtra("ACTION_KEY_NOTIFICATION_STYLE");
                    IAudioPlayNotification.NotificationStyle received;
                    if (extra instanceof IAudioPlayNotification.NotificationStyle) {
                        received = (IAudioPlayNotification.NotificationStyle) extra;
                    } else {
                        received = null;
                    }

                    if (received != null) {
                        style = received;
                    } else {
                        style = IAudioPlayNotification.NotificationStyle.Custom;
                    }

                    AudioPlayNotification.getView(AudioPlayNotification.this).onStyleChanged(style);
                }

            }
        });
    }

    /**
     * getBroadcastAction returns the same string as getNotificationAction, and getActionKey
     * returns the same string as getNotificationActionKey.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getNotificationActionKey() {
            return AudioPlayNotification.notificationActionKey;
        }

        public final String getNotificationAction() {
            return AudioPlayNotification.notificationAction;
        }

        public final String getBroadcastAction() {
            return AudioPlayNotification.notificationAction;
        }

        public final String getActionKey() {
            return AudioPlayNotification.notificationActionKey;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
