/*
 * Draws live audio FFT data from an Android Visualizer attached to an audio session, at a
 * configurable frame rate. connect creates and enables the Visualizer and starts a Choreographer
 * frame callback. Each frame, the callback either captures new FFT bytes into the shared fft array
 * or only invalidates. onDraw then hands fft and waveform to the Renderer on an offscreen bitmap.
 * disconnect releases the Visualizer and sets released, so onDraw paints transparent and the
 * callback stops reposting itself.
 */
package dordara.wave.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import com.tencent.blackkey.log.AppLogger;

public class VisualizerView extends View {

    private Renderer renderer;

    private byte[] fft;
    private byte[] waveform;

    private Visualizer visualizer;
    /**
     * Default is 30 fps, about 33,333,333 ns between captures; setFps(60) gives about 16,666,667
     * ns.
     */
    private double frameIntervalNanos = 1e9 / 30;

    private final Rect clipRect = new Rect();
    private Bitmap bitmap;
    private Canvas canvas;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getFps() {
        return (float) (1e9 / frameIntervalNanos);
    }

    public void setFps(float fps) {
        frameIntervalNanos = 1e9 / fps;
    }

    /**
     * A null id detaches, and the same id is a no-op; a new id disconnects first, so only one
     * Visualizer is held.
     */
    public void setAudioSessionId(Integer id) {
        if (id != null) {
            if (!id.equals(audioSessionId)) {
                disconnect();
                connect(id);
            }
        } else {
            disconnect();
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setFft(byte[] fft) {
        this.fft = fft;
        invalidate();
    }

    private Integer audioSessionId = null;

    private long lastErrorTime = 0;

    private int lastFftStatus = 0;

    private boolean released = false;

    /**
     * Returns early for the current session. The capture size is set only on a not-yet-enabled
     * Visualizer, using the largest supported size. The callback is removed before posting so it
     * is never queued twice. On failure the callback is removed and audioSessionId keeps its old
     * value.
     */
    public void connect(int id) {
        try {
            if (audioSessionId != null && audioSessionId == id) {
                return;
            }

            visualizer = new Visualizer(id);

            if (!visualizer.getEnabled()) {
                int[] captureSizeRange = Visualizer.getCaptureSizeRange();
                visualizer.setCaptureSize(captureSizeRange[1]);
                visualizer.setEnabled(true);
            }
            released = false;
            Choreographer.getInstance().removeFrameCallback(frameCallback);
            Choreographer.getInstance().postFrameCallback(frameCallback);
            audioSessionId = id;
        } catch (RuntimeException e) {
            AppLogger.e("VisualizerView", e, "[connect] failed to create visualizer");
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    public void disconnect() {
        if (visualizer == null) {
            return;
        }
        // Setting released makes onDraw paint transparent from now on; with visualizer null, the
        // frame callback stops reposting itself.
        released = true;
        audioSessionId = null;
        try {
            visualizer.setEnabled(false);
            visualizer.release();
        } catch (IllegalStateException e) {
            AppLogger.e("VisualizerView", e, "[connect] failed to release visualizer");
        }
        visualizer = null;
    }

    private boolean stopped = false;

    private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {

        private long lastFrameTimeNanos = 0;

        @Override
        public void doFrame(long frameTimeNanos) {
            if (stopped) {
                return;
            }

            // Milliseconds left before the next capture is due. At 30 fps with 20 ms elapsed,
            // round(13.3) = 13, so there is no capture; with 40 ms elapsed, round(-6.7) = -7, so
            // it captures.
            long delay = Math.round((frameIntervalNanos - (frameTimeNanos - lastFrameTimeNanos)) / 1e6);

            if (visualizer != null && visualizer.getEnabled()) {
                // 首次无等待
                if (lastFrameTimeNanos == 0 || delay <= 0) {
                    // Sized once to the capture size and then reused for every capture, including
                    // an array supplied through setFft.
                    if (fft == null) {
                        fft = new byte[visualizer.getCaptureSize()];
                    }
                    int status = visualizer.getFft(fft);
                    // A failure status is logged only when it differs from the previous one, so a
                    // repeating error is logged once.
                    if (status != Visualizer.SUCCESS && status != lastFftStatus) {
                        AppLogger.w("VisualizerView", "failed to get fft: " + status);
                    }
                    lastFftStatus = status;
                    invalidate();
                    Choreographer.getInstance().postFrameCallback(this);
                    // Only a capture advances the timestamp, so the delay counts from the last
                    // capture across skipped frames.
                    lastFrameTimeNanos = frameTimeNanos;
                } else {
                    // Not yet time for a new capture: redraw and wait for the next frame
                    invalidate();
                    Choreographer.getInstance().postFrameCallback(this);
                }
            } else {
                invalidate();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (released) {
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        // A recycled bitmap cannot be drawn into, so the frame is skipped.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        clipRect.set(0, 0, getWidth(), getHeight());

        // 初始化画布
        if (bitmap == null || bitmap.getWidth() != clipRect.width() || bitmap.getHeight() != clipRect.height()) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            // Reallocated only when the view size changes; ARGB_4444 uses 2 bytes per pixel.
            bitmap = Bitmap.createBitmap(clipRect.width(), clipRect.height(), Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);
        }
        // 清空
        bitmap.eraseColor(Color.TRANSPARENT);

        // Rendering stays paused for 10 seconds after a render error
        if (System.currentTimeMillis() - lastErrorTime <= 10_000) {
            return;
        }
        // The FFT is drawn after the waveform, so it lies on top. The bitmap reaches the view
        // canvas only if both calls succeed, and success clears the error time.
        try {
            if (waveform != null && renderer != null) {
                renderer.drawWaveform(this.canvas, waveform, clipRect);
            }

            if (fft != null && renderer != null) {
                renderer.drawFft(this.canvas, fft, clipRect);
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
            lastErrorTime = 0;
        } catch (Exception e) {
            // Any renderer exception starts the 10-second pause checked above, rather than failing
            // again on every frame.
            lastErrorTime = System.currentTimeMillis();
            AppLogger.e("VisualizerView", e, "failed to render fft");
        }
    }

    private int max;
    private int progress;
    private int secondaryProgress;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }
}
