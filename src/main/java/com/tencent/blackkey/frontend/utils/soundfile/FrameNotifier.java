/*
 * Callback object that reports one frame to a DecodeSoundFile.IncrementalProgressListener as
 * onNewFrame(rateGain, stripIndex.element). It holds stripIndex as a Ref.IntRef and reads it only
 * when invoked. Because of that, changes other code makes to the shared counter after construction
 * are seen in the value reported.
 */
package com.tencent.blackkey.frontend.utils.soundfile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class FrameNotifier extends Lambda implements kotlin.jvm.functions.Function1 {
    final int rateGain;
    final Ref.IntRef stripIndex;

    @Override
    public Object invoke(Object listener) {
        notifyListener((DecodeSoundFile.IncrementalProgressListener) listener);
        return Unit.INSTANCE;
    }

    public final void notifyListener(DecodeSoundFile.IncrementalProgressListener incrementalProgressListener) {
        Intrinsics.checkParameterIsNotNull(incrementalProgressListener, "receiver$0");
        incrementalProgressListener.onNewFrame(this.rateGain, this.stripIndex.element);
    }

    FrameNotifier(int rateGain, Ref.IntRef stripIndex) {
        super(1);
        this.rateGain = rateGain;
        this.stripIndex = stripIndex;
    }
}
