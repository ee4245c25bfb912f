package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

/**
 * Where a page was opened from, as the favourites' video list tells the single video player (ARG_FROM). Defined
 * nowhere in the tree: written from its caller.
 */
public final class ChannelConfig {
    public enum Channel {
        Unknown
    }

    private ChannelConfig() {
    }
}
