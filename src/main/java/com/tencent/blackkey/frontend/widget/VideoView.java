/*
 * A FrameLayout that stacks a TextureView video surface under a thumbnail ImageView, drives a
 * QQMusicVideoPlayer, and relays the player's callbacks to listeners registered on playerListener.
 * setDataSource only records the Uri. The player receives it when the texture surface becomes
 * available, or when start() finds the player in state 0 with a ready surface, and create() hands
 * the player a Surface built from that texture. Player callbacks fade the thumbnail on the first
 * frame, resize and center the TextureView to the video's aspect ratio according to scaleMode, and
 * use lastPlayState and playError to report a finished session. startWhenReady is shared by the
 * control methods, the surface callback and the lifecycle hooks, and ON_DESTROY stops and releases
 * the player.
 */
package com.tencent.blackkey.frontend.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.statistics2.StatCollectible;
import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList;
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoPlayerListener;
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoStreamingFactory;
import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.frontend.utils.ViewExtensionsKt;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import dordara.wave.IMediaPlayer2;
import dordara.wave.MediaPlayerListener;
import dordara.wave.PlaybackException;

public final class VideoView extends FrameLayout implements LifecycleObserver, QQMusicVideoPlayer.DisplayCreator, IVideoView {
    /**
     * Set by onPlayError and cleared by start() and after a finished session is reported; it is
     * handed to onPlayerFinished so listeners can tell a failed session from a normal one.
     */
    private PlaybackException playError;
    /**
     * The caller's wish to play, read when the surface appears and on ON_START; onStop leaves it
     * untouched so playback can resume later.
     */
    private boolean startWhenReady;
    /**
     * Written only by setDataSource; the player gets it from the surface callback or from start().
     */
    private Uri currentUri;
    private boolean looping;
    private final String TAG;
    /**
     * Last video size seen, used to drop repeated size callbacks so the layout is not reapplied
     * for the same dimensions.
     */
    private final Point lastSize;
    /**
     * Starts at -1 so the very first idle state can never count as following state 1.
     */
    private int lastPlayState;
    private final ImageView thumbImageView;
    private final QQMusicVideoPlayer player;
    private final TextureView textureView;
    private final VideoPlayerListener playerCallback;
    private IVideoView.ScaleMode scaleMode;
    private final Event<IVideoView.EventListener> playerListener;
    private boolean playWithLifecycle;

    public VideoView(Context context) {
        // The trailing int is a mask of arguments to default: 14 is 2|4|8, so attrs, defStyleAttr
        // and defStyleRes all take defaults, while 12 and 8 below keep progressively more of the
        // given values.
        this(context, null, 0, 0, 14, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.TAG = "VideoView";
        this.lastSize = new Point();
        this.lastPlayState = -1;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(false);
        this.thumbImageView = imageView;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // The view passes itself as the DisplayCreator, so the player's output Surface comes from
        // create(), which wraps this view's textureView.
        this.player = new QQMusicVideoPlayer(applicationContext, (QQMusicVideoPlayer.DisplayCreator) this, (VideoStreamingFactory) MediaRegistry.videoFactory);
        this.textureView = new TextureView(context, attrs);
        this.playerCallback = new VideoPlayerListener() {
            @Override
            public void onPlayStateChanged(boolean playing, int newState) {
                // Each time the player reports state 1 the loop flag is pushed again from
                // isLooping(), in addition to the push done directly in setLooping.
                if (newState == 1) {
                    VideoView.this.player.setLoop(VideoView.this.isLooping());
                } else if (newState == 0 && (VideoView.this.currentUri != null)) {
                    // Report the finished session once the player goes idle after playing or failing
                    if (VideoView.this.lastPlayState == 1 || VideoView.this.playError != null) {
                        // The player is passed twice, once as IMediaPlayer2 and once as
                        // StatCollectible. playError is cleared afterwards, so a later idle state
                        // with no new error and no state 1 in between reports nothing.
                        VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                            @Override
                            public Unit invoke(IVideoView.EventListener listener) {
                                Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                                listener.onPlayerFinished((IMediaPlayer2) VideoView.this.player, (StatCollectible) VideoView.this.player, VideoView.this.playError);
                                return Unit.INSTANCE;
                            }
                        }));
                        VideoView.this.playError = (PlaybackException) null;
                    }
                }

                // Updated only after the finished check, so that check compares against the
                // previous state; the state event to listeners always fires, after any finished
                // report.
                VideoView.this.lastPlayState = newState;
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onPlayerStateChanged(playing, newState);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onVideoSizeChanged2(final int width, final int height) {
                // If the player reports 1920x1080 twice in a row, the second call is skipped
                // entirely, with no relayout and no listener event.
                if (VideoView.this.lastSize.x != width || VideoView.this.lastSize.y != height) {
                    VideoView.this.lastSize.set(width, height);
                    // The layout change is posted through runOnUi, while the size event below
                    // fires right away on the calling thread without waiting for it.
                    ThreadSchedulingKt.runOnUi$default(null, 0L, (Function0) (new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            ViewExtensionsKt.applyLayoutParams(VideoView.this.textureView, (Function1) (new Function1<LayoutParams, Unit>() {
                                @Override
                                public Unit invoke(LayoutParams receiver) {
                                    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                                    // Uses the container's measured size at the moment the posted
                                    // block runs; for 1920x1080 the ratio is about 1.778.
                                    VideoView.this.updateLayoutToRatio(VideoView.this.getMeasuredWidth(), VideoView.this.getMeasuredHeight(), receiver, (float) width / (float) height);
                                    return Unit.INSTANCE;
                                }
                            }));
                            return Unit.INSTANCE;
                        }
                    }), 3, (Object) null);
                    VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                        @Override
                        public Unit invoke(IVideoView.EventListener listener) {
                            Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                            listener.onVideoSizeChanged(width, height);
                            return Unit.INSTANCE;
                        }
                    }));
                }

            }

            @Override
            public void onFirstFrame(final boolean firstFrame) {
                if (firstFrame) {
                    // The thumbnail sits above the video, so fading it to transparent over 300 ms
                    // reveals the first frame; setThumbImage resets alpha to 1.
                    VideoView.this.thumbImageView.animate().setDuration(300L).alpha(0.0F).start();
                }

                // The event is dispatched on every call, but listeners receive
                // onFirstFrameRendered only when firstFrame is true.
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        if (firstFrame) listener.onFirstFrameRendered();
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onPlaylistChanged(final UriList uriList) {
                Intrinsics.checkParameterIsNotNull(uriList, "uriList");
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onUriListChanged(uriList);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onBufferingChanged(final boolean buffering) {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onBufferingChanged(buffering);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onPlayError(final PlaybackException error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                AppLogger logger = AppLogger.logger;
                logger.error(VideoView.this.TAG, (Throwable) error, "play error");
                // Stored so the next idle state reports a failed session through onPlayerFinished.
                VideoView.this.playError = error;
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onError(error);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onPositionChanged(final long position) {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        // Position-only updates go through the same onProgress callback as
                        // onProgressChanged, with a duration of 0.
                        listener.onProgress(position, 0L);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onProgressChanged(final long position, final long duration) {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onProgress(position, duration);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onPlayingChanged(final boolean isPlaying) {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onPlayingChanged(isPlaying);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onCompleted() {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        // Completion reaches listeners only as onPlayingChanged(false); no
                        // separate completion event is sent.
                        listener.onPlayingChanged(false);
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onExtrasChanged(final Bundle bundle) {
                VideoView.this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
                    @Override
                    public Unit invoke(IVideoView.EventListener listener) {
                        Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                        listener.onInfo(bundle);
                        return Unit.INSTANCE;
                    }
                }));
            }
        };
        this.scaleMode = IVideoView.ScaleMode.AspectSmart;
        this.playerListener = new Event<>();
        this.playWithLifecycle = true;
        // When the texture exists, any stored Uri goes to the player together with the current
        // startWhenReady flag. With no Uri yet nothing happens, and start() passes the source
        // later.
        this.textureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener) new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Uri content = VideoView.this.currentUri;
                if (content != null) {
                    VideoView.this.player.setDataSource(content);
                    VideoView.this.player.setPlayWhenReady(VideoView.this.getStartWhenReady());
                }

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells the TextureView to release the SurfaceTexture itself once
                // it is destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The texture is added before the thumbnail, so the thumbnail draws on top and hides the
        // video until it fades.
        this.addView(this.textureView);
        this.thumbImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.thumbImageView);
        // Only gravity is set here; the TextureView's size is set later by updateLayoutToRatio
        // once a video size arrives.
        ViewExtensionsKt.applyLayoutParams(this.textureView, (Function1) (new Function1<LayoutParams, Unit>() {
            @Override
            public Unit invoke(LayoutParams receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.gravity = Gravity.CENTER;
                return Unit.INSTANCE;
            }
        }));
        // Registered at the end of construction, after every field the callback reads has been
        // assigned.
        this.player.addListener((MediaPlayerListener) this.playerCallback);
        // Lifecycle registration happens only here, so changing playWithLifecycle after
        // construction does not register or unregister anything.
        if (this.getPlayWithLifecycle()) {
            // A context that is not a LifecycleOwner is not observed, so onStart, onStop and
            // onDestroy never run for it and release() has to be called by the owner.
            LifecycleOwner owner = (LifecycleOwner) (!(context instanceof LifecycleOwner) ? null : context);
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver((LifecycleObserver) this);
                }
            }
        }

    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public boolean getStartWhenReady() {
        return this.startWhenReady;
    }

    public void setStartWhenReady(boolean startWhenReady) {
        this.startWhenReady = startWhenReady;
    }

    public IVideoView.ScaleMode getScaleMode() {
        return this.scaleMode;
    }

    public void setScaleMode(IVideoView.ScaleMode scaleMode) {
        Intrinsics.checkParameterIsNotNull(scaleMode, "<set-?>");
        this.scaleMode = scaleMode;
    }

    public Event<IVideoView.EventListener> getPlayerListener() {
        return this.playerListener;
    }

    public boolean getPlayWithLifecycle() {
        return this.playWithLifecycle;
    }

    public void setPlayWithLifecycle(boolean playWithLifecycle) {
        this.playWithLifecycle = playWithLifecycle;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void setLooping(boolean looping) {
        // Stored for reapplication on state 1 and also applied to the player at once.
        this.looping = looping;
        this.player.setLoop(looping);
    }

    public Uri getCurrentUri() {
        return this.currentUri;
    }

    /**
     * Clears any earlier error so it is not attached to the new session, and notifies listeners
     * with onPlayerReady before playback is requested.
     */
    public void start() {
        this.playError = (PlaybackException) null;
        this.getPlayerListener().fire((Function1) (new Function1<IVideoView.EventListener, Unit>() {
            @Override
            public Unit invoke(IVideoView.EventListener listener) {
                Intrinsics.checkParameterIsNotNull(listener, "$receiver");
                listener.onPlayerReady((IMediaPlayer2) VideoView.this.player);
                return Unit.INSTANCE;
            }
        }));
        this.setStartWhenReady(true);
        this.player.setPlayWhenReady(true);
        // An idle player needs its source again once the surface is ready
        if (this.player.getState() == 0 && this.currentUri != null && this.textureView.isAvailable()) {
            QQMusicVideoPlayer player = this.player;
            Uri currentUri = this.currentUri;
            if (currentUri == null) {
                Intrinsics.throwNpe();
            }
            player.setDataSource(currentUri);
        }
    }

    /**
     * Clearing startWhenReady first prevents a later ON_START from resuming a stopped video.
     */
    public void stop() {
        this.setStartWhenReady(false);
        this.player.stop();
        this.player.setPlayWhenReady(false);
    }

    /**
     * Unlike stop(), only play-when-ready is cleared, so resume() can continue from the same
     * player state.
     */
    public void pause() {
        this.setStartWhenReady(false);
        this.player.setPlayWhenReady(false);
    }

    public void resume() {
        this.setStartWhenReady(true);
        this.player.setPlayWhenReady(true);
    }

    public void release() {
        this.setStartWhenReady(false);
        this.player.release();
    }

    /**
     * Only stores the Uri. If the surface already exists, the new Uri reaches the player only
     * through start() while the player's state is 0.
     */
    public void setDataSource(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.currentUri = uri;
    }

    public void seekTo(long position) {
        this.player.seekTo(position);
    }

    public void setThumbImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Any running fade is cancelled and the thumbnail made fully opaque before the
        // destroyed-activity check, so the reset happens even when no image is loaded.
        this.thumbImageView.animate().cancel();
        this.thumbImageView.setAlpha(1.0F);
        Context context = this.getContext();
        // Glide must not load into a destroyed activity
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Context thumbContext = this.thumbImageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(thumbContext, "thumbImageView.context");
        // The theme's default portrait is used as both placeholder and fallback. The image is
        // decoded as RGB_565, center-cropped, then circle-cropped into the thumbnail.
        int defaultPortrait = ThemeAttrsKt.resolveResource(com.tencent.qqmusiccall.R.attr.pic_default_portrait, thumbContext, 0,
                2, null);
        ((RequestBuilder) Glide.with(context).asBitmap().format(DecodeFormat.PREFER_RGB_565))
                .load(image).apply(((RequestOptions) new RequestOptions().centerCrop().fallback(defaultPortrait).placeholder(defaultPortrait)).circleCrop()).into(this.thumbImageView);
    }

    /**
     * Called by the player through DisplayCreator; each call wraps the TextureView's current
     * SurfaceTexture in a new Surface.
     */
    @Override
    public Surface create() {
        return new Surface(this.textureView.getSurfaceTexture());
    }

    /**
     * Pauses playback without changing startWhenReady, so onStart can tell whether the caller
     * still wants playback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.player.setPlayWhenReady(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Playback resumes only when the caller still wants it and the player is in state 1.
        if (this.getStartWhenReady() && this.player.getState() == 1) {
            this.player.setPlayWhenReady(true);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.setStartWhenReady(false);
        this.stop();
        this.release();
    }

    /**
     * expectedHeight is the height the video would have at the full container width. For a
     * 1080x1920 container and a 16:9 video (ratio about 1.778), expectedHeight is round(1080 /
     * 1.778) = 608.
     */
    private final void updateLayoutToRatio(int width, int height, LayoutParams params, float ratio) {
        int expectedHeight = MathKt.roundToInt((float) width / ratio);
        switch (this.getScaleMode()) {
            case AspectFit:
                this.applyFitLayout(params, expectedHeight, height, ratio, width);
                break;
            case AspectFill:
                this.applyFillLayout(params, expectedHeight, height, width, ratio);
                break;
            // For example, a 9:16 video (ratio 0.5625) fills the container, while a 3:4 video
            // (ratio 0.75) fits inside it.
            case AspectSmart:
                // Tall videos fill the container, the rest fit inside it
                if ((double) ratio <= 0.6) {
                    this.applyFillLayout(params, expectedHeight, height, width, ratio);
                } else {
                    this.applyFitLayout(params, expectedHeight, height, ratio, width);
                }
                break;
            // Any other mode leaves the width and height as they were, but gravity is still set to
            // center.
            default:
                break;
        }

        // Centering means that a size larger than the container is cropped equally on both sides.
        params.gravity = Gravity.CENTER;
    }

    /**
     * Height is capped at the container height and width always follows from height times ratio.
     * For a 1080x1920 container and 16:9, height 608 gives width 1081; with ratio 0.5,
     * expectedHeight 2160 exceeds 1920, so height becomes 1920 and width 960.
     */
    private final void applyFitLayout(LayoutParams params, int expectedHeight, int containerHeight, float ratio, int containerWidth) {
        if (expectedHeight > containerHeight) {
            params.height = containerHeight;
            params.width = MathKt.roundToInt((float) params.height * ratio);
        } else if (expectedHeight <= containerHeight) {
            params.height = expectedHeight;
            params.width = MathKt.roundToInt((float) params.height * ratio);
        }

    }

    /**
     * One dimension matches the container and the other overflows it. For a 1080x1920 container
     * and ratio 0.5, expectedHeight 2160 exceeds 1920, giving 1080x2160; for 16:9, expectedHeight
     * 608 does not, giving width round(1920 x 1.778) = 3413 at height 1920.
     */
    private final void applyFillLayout(LayoutParams params, int expectedHeight, int containerHeight, int containerWidth, float ratio) {
        if (expectedHeight > containerHeight) {
            params.width = containerWidth;
            params.height = expectedHeight;
        } else if (expectedHeight <= containerHeight) {
            params.width = MathKt.roundToInt((float) containerHeight * ratio);
            params.height = containerHeight;
        }

    }
}
