package dordara.wave;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.Unit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0092\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u0015\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\0\n\u0002\b\r\n\u0002\u0010\u0007\n\u0002\b\u0004\u0018\0 \\2\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u00042\u00020\u00052\u00020\u00062\u00020\u00072\u00020\b:\u0001\\B\r\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0010\u00103\u001a\u0002042\u0006\u00105\u001a\u00020\u001eH\u0016J\u0014\u00106\u001a\u0002042\n\u00107\u001a\u000208\"\u00020\u000fH\u0002J\b\u00109\u001a\u000204H\u0016J\u0010\u0010:\u001a\u00020(2\u0006\u0010;\u001a\u00020\u0016H\u0016J\u001c\u0010<\u001a\u0002042\u0012\u0010=\u001a\u000e\u0012\u0004\u0012\u00020\u001e\u0012\u0004\u0012\u0002040>H\u0002J\u0018\u0010?\u001a\u0002042\u0006\u0010@\u001a\u00020 2\u0006\u0010A\u001a\u00020\u000fH\u0016J\u0010\u0010B\u001a\u0002042\u0006\u0010@\u001a\u00020 H\u0016J \u0010C\u001a\u00020(2\u0006\u0010@\u001a\u00020 2\u0006\u0010D\u001a\u00020\u000f2\u0006\u0010E\u001a\u00020\u000fH\u0016J \u0010F\u001a\u00020(2\u0006\u0010@\u001a\u00020 2\u0006\u0010D\u001a\u00020\u000f2\u0006\u0010E\u001a\u00020\u000fH\u0016J*\u0010G\u001a\u0002042\u0006\u0010D\u001a\u00020\u000f2\u0006\u0010H\u001a\u00020\u000f2\u0006\u0010I\u001a\u00020\u000f2\b\u0010J\u001a\u0004\u0018\u00010KH\u0016J\u0010\u0010L\u001a\u0002042\u0006\u0010@\u001a\u00020 H\u0016J\u0010\u0010M\u001a\u0002042\u0006\u0010@\u001a\u00020 H\u0016J\u0010\u0010N\u001a\u0002042\u0006\u0010;\u001a\u00020\u0016H\u0016J\b\u0010O\u001a\u000204H\u0016J\u0010\u0010P\u001a\u0002042\u0006\u00105\u001a\u00020\u001eH\u0016J\u0010\u0010Q\u001a\u0002042\u0006\u0010R\u001a\u00020\rH\u0016J\u0010\u0010S\u001a\u0002042\u0006\u0010T\u001a\u00020(H\u0016J\u0010\u0010U\u001a\u0002042\u0006\u0010V\u001a\u00020\u000fH\u0002J\u0018\u0010W\u001a\u0002042\u0006\u0010X\u001a\u00020Y2\u0006\u0010Z\u001a\u00020(H\u0016J\b\u0010[\u001a\u000204H\u0016R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\u00020\u000f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0012\u001a\u00020\r8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u0014R\"\u0010\u0017\u001a\u0004\u0018\u00010\u00162\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016@RX\u0096\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0019R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u001bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001e0\u001dX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u001f\u001a\u0004\u0018\u00010 X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\"\u001a\u00020\r8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b#\u0010\u0014R\u000e\u0010$\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010%\u001a\u00020\r8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b&\u0010\u0014R&\u0010)\u001a\u00020(2\u0006\u0010'\u001a\u00020(8V@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010+\"\u0004\b,\u0010-R \u0010.\u001a\u00020\u000f2\u0006\u0010\u0015\u001a\u00020\u000f8V@RX\u0096\u000e\u00a2\u0006\b\n\0\u001a\u0004\b/\u0010\u0011R\u000e\u00100\u001a\u00020(X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u00101\u001a\u0004\u0018\u000102X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006]", d2 = {"Lornithopter/wave/AndroidMediaPlayer;", "Landroid/os/Binder;", "Lornithopter/wave/IMediaPlayer;", "Landroid/media/MediaPlayer$OnBufferingUpdateListener;", "Landroid/media/MediaPlayer$OnErrorListener;", "Landroid/media/MediaPlayer$OnPreparedListener;", "Landroid/media/MediaPlayer$OnSeekCompleteListener;", "Landroid/media/MediaPlayer$OnInfoListener;", "Landroid/media/MediaPlayer$OnCompletionListener;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "_playTime", "", "audioSessionId", "", "getAudioSessionId", "()I", "currentPosition", "getCurrentPosition", "()J", "<set-?>", "Landroid/net/Uri;", "currentUri", "getCurrentUri", "()Landroid/net/Uri;", "handler", "Landroid/os/Handler;", "listeners", "", "Lornithopter/wave/MediaPlayerListener;", "mediaPlayer", "Landroid/media/MediaPlayer;", "pendingSeek", "playDuration", "getPlayDuration", "playStartTime", "playTime", "getPlayTime", "value", "", "playWhenReady", "getPlayWhenReady", "()Z", "setPlayWhenReady", "(Z)V", "playbackState", "getPlaybackState", "released", "thread", "Landroid/os/HandlerThread;", "addListener", "", "listener", "assertState", "states", "", "initPlayer", "isCached", "uri", "notify", "block", "Lkotlin/Function1;", "onBufferingUpdate", "mp", "percent", "onCompletion", "onError", "what", "extra", "onInfo", "onMessage", "arg1", "arg2", "args", "", "onPrepared", "onSeekComplete", "play", "release", "removeListener", "seekTo", "positionMs", "setLoop", "loop", "setState", "newState", "setVolume", "volume", "", "smooth", "stop", "Companion", "wave_release"})
public final class AndroidMediaPlayer extends Binder implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, IMediaPlayer {
    private final Context context;
    private final List<MediaPlayerListener> listeners = new ArrayList<>();
    private android.os.HandlerThread thread;
    private android.os.Handler handler;
    private android.net.Uri currentUri;
    private android.media.MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private long playStartTime;
    private long playTime;
    // 0 after stop/release, 1 once prepared, 2 after completion
    private int playbackState;
    private long pendingSeek;
    private boolean released;
    private static final java.lang.String TAG = "AndroidMediaPlayer";
    public static final dordara.wave.AndroidMediaPlayer.Companion Companion = new dordara.wave.AndroidMediaPlayer.Companion();

    @java.lang.Override()
    public long getPlayTime() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null && mediaPlayer.isPlaying() ? Math.max(0L, playTime + SystemClock.elapsedRealtime() - playStartTime) : playTime;
    }

    @java.lang.Override()
    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @java.lang.Override()
    public synchronized void setPlayWhenReady(boolean value) {
        if (playWhenReady == value) {
            return;
        }
        playWhenReady = value;
        if (getPlaybackState() == 1) {
            if (value) {
                playStartTime = SystemClock.elapsedRealtime();
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } else {
                playTime += SystemClock.elapsedRealtime() - playStartTime;
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        }
        forEachListener(it -> {
            it.onPlayerStateChanged(value, getPlaybackState());
            return Unit.INSTANCE;
        });
    }

    @java.lang.Override()
    public synchronized int getPlaybackState() {
        return playbackState;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.net.Uri getCurrentUri() {
        return currentUri;
    }

    @java.lang.Override()
    public synchronized long getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @java.lang.Override()
    public synchronized long getPlayDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    @java.lang.Override()
    public synchronized int getAudioSessionId() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    public synchronized void initPlayer() {
        release();
        HandlerThread thread = new HandlerThread("AndroidMediaPlayer");
        thread.start();
        handler = new Handler(thread.getLooper());
        this.thread = thread;
        MediaPlayer player = new MediaPlayer();
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        mediaPlayer = player;
        released = false;
    }

    @java.lang.Override()
    public synchronized void play(@org.jetbrains.annotations.NotNull()
    android.net.Uri uri) {
        currentUri = uri;
        try {
            initPlayer();
            setPlayWhenReady(true);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
            throw sneakyThrow(PlaybackException.companion.createForSource(e));
        } catch (SecurityException e) {
            release();
            throw sneakyThrow(PlaybackException.companion.createForSource(new IOException(e)));
        } catch (IllegalStateException e) {
            release();
            throw sneakyThrow(PlaybackException.companion.createForRenderer(e, -1));
        }
    }

    @java.lang.Override()
    public synchronized void stop() {
        pendingSeek = 0L;
        setPlayWhenReady(false);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        setState(0);
    }

    @java.lang.Override()
    public synchronized void release() {
        pendingSeek = 0L;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        HandlerThread thread = this.thread;
        if (thread != null) {
            thread.quitSafely();
        }
        setPlayWhenReady(false);
        setState(0);
        released = true;
    }

    @java.lang.Override()
    public synchronized void seekTo(long positionMs) {
        // Before preparation the position is kept and applied in onPrepared
        if (getPlaybackState() != 0) {
            mediaPlayer.seekTo((int) positionMs);
            positionMs = 0L;
        }
        this.pendingSeek = positionMs;
    }

    @java.lang.Override()
    public synchronized void setLoop(boolean loop) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    @java.lang.Override()
    public void onBufferingUpdate(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp, int percent) {
    }

    @java.lang.Override()
    public void addListener(@org.jetbrains.annotations.NotNull()
    dordara.wave.MediaPlayerListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @java.lang.Override()
    public void removeListener(@org.jetbrains.annotations.NotNull()
    dordara.wave.MediaPlayerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @java.lang.Override()
    public synchronized boolean onError(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp, final int what, final int extra) {
        pendingSeek = 0L;
        setState(0);
        setPlayWhenReady(false);
        handler.post(() -> {
            PlaybackException error = new PlaybackException("\u64ad\u653e\u9519\u8bef(" + what + ":" + extra + ")", null, new long[]{what, extra});
            forEachListener(it -> {
                it.onError(error);
                return Unit.INSTANCE;
            });
        });
        return true;
    }

    @java.lang.Override()
    public synchronized void onPrepared(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp) {
        if (getPlaybackState() == 2) {
            return;
        }
        setState(1);
        handler.post(() -> {
            synchronized (AndroidMediaPlayer.this) {
                if (getPlaybackState() != 1) {
                    return;
                }
                if (pendingSeek != 0L) {
                    mediaPlayer.seekTo((int) pendingSeek);
                    pendingSeek = 0L;
                }
                if (getPlayWhenReady()) {
                    playStartTime = SystemClock.elapsedRealtime();
                    mediaPlayer.start();
                }
            }
        });
    }

    @java.lang.Override()
    public void onSeekComplete(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp) {
        handler.post(() -> forEachListener(it -> {
            it.onSeekCompleted(mp.getCurrentPosition());
            return Unit.INSTANCE;
        }));
    }

    @java.lang.Override()
    public synchronized void onCompletion(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp) {
        if (getPlaybackState() == 1 && playWhenReady) {
            playTime += SystemClock.elapsedRealtime() - playStartTime;
        }
        setState(2);
    }

    private final void setState(final int newState) {
        if (getPlaybackState() == newState) {
            AppLogger.Companion.d(TAG, "Suspicious call of [setState] because newState equals to oldState: %d", getPlaybackState());
        }
        playbackState = newState;
        forEachListener(it -> {
            it.onPlayerStateChanged(getPlayWhenReady(), newState);
            return Unit.INSTANCE;
        });
    }

    private final void forEachListener(kotlin.jvm.functions.Function1<? super dordara.wave.MediaPlayerListener, kotlin.Unit> block) {
        if (released) {
            return;
        }
        synchronized (listeners) {
            for (MediaPlayerListener listener : listeners) {
                block.invoke(listener);
            }
        }
    }

    @java.lang.Override()
    public boolean isCached(@org.jetbrains.annotations.NotNull()
    android.net.Uri uri) {
        return false;
    }

    @java.lang.Override()
    public boolean onInfo(@org.jetbrains.annotations.NotNull()
    android.media.MediaPlayer mp, int what, int extra) {
        return false;
    }

    // Throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public AndroidMediaPlayer(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super();
        this.context = context;
    }

    @kotlin.Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lornithopter/wave/AndroidMediaPlayer$Companion;", "", "()V", "TAG", "", "wave_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
