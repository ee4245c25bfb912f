/*
 * Success callback for the ring player launch. Each PortalResponse is ignored, so only errors,
 * handled by ErrorDialogConsumer, have a visible effect. Used through INSTANCE.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.portal.PortalResponse;

import io.reactivex.functions.Consumer;

final class RingResponseConsumer<T> implements Consumer<PortalResponse> {
    public static final RingResponseConsumer INSTANCE = new RingResponseConsumer<>();

    @Override
    public void accept(PortalResponse it) {
        onResponse(it);
    }

    public final void onResponse(PortalResponse it) {
    }

    private RingResponseConsumer() {
        super();
    }
}
