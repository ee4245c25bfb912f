package com.tencent.blackkey.frontend.utils.soundfile;

import f.f.b.j;
import f.f.b.k;
import f.f.b.r;
import f.s;

final class FrameNotifier extends k implements f.f.a.b_2 {
    final int $rateGain;
    final r.b_2 $stripIndex;

    @Override
    public Object aH(Object obj) {
        notifyListener((DecodeSoundFile.IncrementalProgressListener) obj);
        return s.doy;
    }

    public final void notifyListener(DecodeSoundFile.IncrementalProgressListener incrementalProgressListener) {
        j.k(incrementalProgressListener, "receiver$0");
        incrementalProgressListener.onNewFrame(this.$rateGain, this.$stripIndex.dpY);
    }

    FrameNotifier(int i, r.b_2 stripIndex) {
        super(1);
        this.$rateGain = i;
        this.$stripIndex = stripIndex;
    }
}
