/*
 * Adds the duration, minimum duration and per-frame gain needed by a waveform-based trim control.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

public interface ITrimWaveformView extends ITrimView {
	long getDuration();

	long getMinDuration();

	void setDuration(long duration);

	void setFrameGain(int[] gain);

	void setMinDuration(long minDuration);
}
