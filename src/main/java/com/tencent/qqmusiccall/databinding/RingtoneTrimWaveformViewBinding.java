/*
 * Holds public references to the seven views of the waveform trim layout, each passed to the
 * constructor by a subclass that has already located them. There are no variables or getters
 * beyond these fields, so callers reach the views directly.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RingtoneTrimWaveformViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView adjustLeft;
    @NonNull
    public final android.widget.LinearLayout adjustPanel;
    @NonNull
    public final android.widget.ImageView adjustRight;
    @NonNull
    public final com.tencent.qqmusiccall.frontend.widget.AudioTrimView audioTrimView;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final android.widget.TextView lyric;
    @NonNull
    public final android.widget.LinearLayout mainPanel;
    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register; RingtoneTrimWaveformViewBindingImpl passes 0.
     */
    protected RingtoneTrimWaveformViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView adjustLeft
        , android.widget.LinearLayout adjustPanel
        , android.widget.ImageView adjustRight
        , com.tencent.qqmusiccall.frontend.widget.AudioTrimView audioTrimView
        , android.widget.ProgressBar loading
        , android.widget.TextView lyric
        , android.widget.LinearLayout mainPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustLeft = adjustLeft;
        this.adjustPanel = adjustPanel;
        this.adjustRight = adjustRight;
        this.audioTrimView = audioTrimView;
        this.loading = loading;
        this.lyric = lyric;
        this.mainPanel = mainPanel;
    }
}
