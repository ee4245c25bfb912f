package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide's generated entry point: Glide.with, typed as the app's request manager (ChannelConfig).
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static ChannelConfig with(Context context) {
        return (ChannelConfig) Glide.with(context);
    }
}
