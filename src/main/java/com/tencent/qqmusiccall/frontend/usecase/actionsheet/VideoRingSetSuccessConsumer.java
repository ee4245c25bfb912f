/*
 * Success callback for the SetRingtone video request that VideoRingSetActionSheet makes, whichever
 * of its two cells was tapped; the shared instance holds no state.
 */
package com.tencent.qqmusiccall.frontend.usecase.actionsheet;

import io.reactivex.functions.Consumer;

import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;

final class VideoRingSetSuccessConsumer<T> implements Consumer
{
    public static final VideoRingSetSuccessConsumer instance;
    
    @Override
    public void accept(final Object o) {
        // The cast assumes the use case emits SetRingtone.Response values.
        this.onSetRingtoneResult((SetRingtone.Response)o);
    }
    
    // the result is not used
    public final void onSetRingtoneResult(final SetRingtone.Response response) {
    }
    
    static {
        instance = new VideoRingSetSuccessConsumer<Object>();
    }
}
