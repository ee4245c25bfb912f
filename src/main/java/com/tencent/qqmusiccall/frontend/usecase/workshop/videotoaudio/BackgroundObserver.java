/*
 * Shows each bitmap it receives as the background of the loading screen's root view. Glide loads
 * the bitmap with a center crop, so it fills the view. The anonymous view target sends each result
 * to that view's background: the loaded drawable on success, the error drawable on failure, and
 * the placeholder when the request is cleared.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.qqmusiccall.databinding.ExtraAudioLoadingActivityBinding;

final class BackgroundObserver<T> implements Observer {

    private final ExtraAudioLoadingActivityBinding binding;

    BackgroundObserver(ExtraAudioLoadingActivityBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        // The observed LiveData must carry Bitmap values, because any other type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) value;

        // Glide.with(view) ties the request to the lifecycle of the view's host.
        RequestBuilder<Drawable> requestBuilder = Glide.with(binding.getRoot())
                .load(bitmap)
                .centerCrop();

        requestBuilder.into(new CustomViewTarget<View, Drawable>(binding.getRoot()) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        binding.getRoot().setBackground(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // Glide calls this when it releases the drawable, so the view swaps in the
                        // placeholder and stops drawing a recycled bitmap.
                        binding.getRoot().setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        binding.getRoot().setBackground(resource);
                    }
                }
        );
    }
}
