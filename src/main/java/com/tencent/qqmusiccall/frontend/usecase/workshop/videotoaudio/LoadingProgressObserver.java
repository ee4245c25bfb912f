/*
 * Writes each progress value from the observed LiveData into the loading label as a percentage, so
 * 42 shows as the fixed prefix followed by "42%".
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tencent.qqmusiccall.databinding.ExtraAudioLoadingActivityBinding;

final class LoadingProgressObserver<T> implements Observer {

    private final ExtraAudioLoadingActivityBinding binding;

    LoadingProgressObserver(ExtraAudioLoadingActivityBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        // A null value concatenates as "null", so the label would read "null%".
        Integer it = (Integer) t;
        TextView loadingText = binding.loadingText;
        loadingText.setText((CharSequence) ("音频提取中 " + it + "%"));
    }
}
