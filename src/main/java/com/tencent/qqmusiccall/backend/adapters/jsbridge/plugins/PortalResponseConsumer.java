/*
 * Success callback for the open-home-first launch in OpenNative. It ignores the PortalResponse,
 * because the follow-up jump runs in doOnComplete. Used through INSTANCE.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.portal.PortalResponse;

import io.reactivex.functions.Consumer;

final class PortalResponseConsumer<T> implements Consumer<PortalResponse> {
    public static final PortalResponseConsumer INSTANCE = new PortalResponseConsumer<>();

    @Override
    public void accept(PortalResponse it) {
        onResponse(it);
    }

    public final void onResponse(PortalResponse it) {
    }

    private PortalResponseConsumer() {
        super();
    }
}
