/*
 * Stand-in for ijkplayer's IjkMediaPlayer (a native engine, not served by any registry): decodes nothing. It
 * takes a source, reports prepared (and the first frame) on the main looper, and keeps the play state and a
 * clock-driven position; the duration is the source's own where MediaMetadataRetriever can read it, and playing
 * to its end completes (or starts over when looping). A network source is fetched first: one that can't be
 * had (no answer, an HTTP error) reports an error instead, as the engine does.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private Context context;
    private Uri source;
    private boolean looping;
    private boolean playing;
    private boolean released;
    private long position;
    private long startedAt;
    private long duration;
    private final Runnable completion = () -> {
        if (looping) {
            position = 0;
            startedAt = SystemClock.elapsedRealtime();
            scheduleCompletion();
            return;
        }
        position = duration;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    };

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) handler.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdateListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }

    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekCompleteListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }

    public void setSurface(Surface surface) {
    }

    public void setVideoDecodeMode(int mode) {
    }

    public void setOption(int category, String name, long value) {
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDataSource(Context context, Uri uri) {
        this.context = context;
        this.source = uri;
    }

    public void setDataSource(String path, Map<String, String> headers) {
        this.source = Uri.parse(path);
    }

    public void prepareAsync() {
        final Uri uri = source;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            // A network source is opened (off the main thread): its length read from a WAV header, or an
            // error (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO) when it can't be had.
            new Thread(() -> {
                long length = -1;
                try {
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(uri.toString()).openConnection();
                    if (connection.getResponseCode() < 400) {
                        java.nio.ByteBuffer head = java.nio.ByteBuffer.wrap(connection.getInputStream().readNBytes(44)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                        length = head.limit() == 44 && head.getInt(0) == 0x46464952 ? head.getInt(40) * 1000L / head.getInt(28) : 0;
                    }
                    connection.disconnect();
                } catch (java.io.IOException e) {
                    length = -1;
                }
                final long read = length;
                handler.post(() -> {
                    if (released || uri != source) return;
                    if (read < 0) {
                        if (onErrorListener == null || !onErrorListener.onError(this, 1, -1004)) {
                            if (onCompletionListener != null) onCompletionListener.onCompletion(this);
                        }
                        return;
                    }
                    prepared(read);
                });
            }).start();
            return;
        }
        handler.post(() -> {
            if (released || uri != source) return;
            prepared(readDuration(uri));
        });
    }

    private void prepared(long duration) {
        this.duration = duration;
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        if (onInfoListener != null) onInfoListener.onInfo(this, 3, 0);
    }

    /** The source given (what the app asked to play). */
    public Uri getDataSource() {
        return source;
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                retriever.setDataSource(uri.getPath());
            } else if (context != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                retriever.setDataSource(context, uri);
            } else {
                return 0;
            }
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void start() {
        if (playing) return;
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        scheduleCompletion();
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
        handler.post(() -> {
            if (!released && onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long now = playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public int getAudioSessionId() {
        return 0;
    }
}
