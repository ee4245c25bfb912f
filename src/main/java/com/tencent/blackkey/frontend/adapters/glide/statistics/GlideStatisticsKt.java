/*
 * Helpers that attach a GlideStatisticsListener to a Glide request, so load outcomes reach
 * GlideUrlFetcherMonitor, and then optionally start the load into an ImageView or a custom target.
 */
package com.tencent.blackkey.frontend.adapters.glide.statistics;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public final class GlideStatisticsKt {
    /**
     * The listener is added next to any listeners already on the builder, not in place of them.
     */
    public static final <T> RequestBuilder<T> monitor(RequestBuilder<T> receiver) {
        return receiver.addListener(new GlideStatisticsListener<T>());
    }

    public static final <T> ViewTarget<ImageView, T> monitorInto(RequestBuilder<T> receiver, ImageView target)
    {
        return monitor(receiver).into(target);
    }

    public static final <T extends Target<Y>, Y> T monitorInto(RequestBuilder<Y> receiver, T target)
    {
        return monitor(receiver).into(target);
    }
}
