/*
 * Contract for painting a waveform or FFT byte buffer onto a canvas within given bounds.
 */
package dordara.wave.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * fft data: [-128, 127]
 */
public interface Renderer {

    void drawWaveform(Canvas canvas, byte[] data, Rect rect);

    void drawFft(Canvas canvas, byte[] data, Rect rect);
}
