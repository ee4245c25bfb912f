/*
 * Success callback for the Portal launch that takes the PortalResponse and drops it, because the
 * caller acts through doOnComplete instead.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import io.reactivex.functions.Consumer;

import com.tencent.portal.PortalResponse;

final class ResponseIgnorer<T> implements Consumer {

    public static final ResponseIgnorer INSTANCE = new ResponseIgnorer();

    @Override
    public final void accept(Object t) {
        PortalResponse it = (PortalResponse) t;
    }
}
