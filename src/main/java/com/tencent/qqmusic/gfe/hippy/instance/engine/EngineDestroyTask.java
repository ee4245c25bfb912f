package com.tencent.qqmusic.gfe.hippy.instance.engine;

import com.tencent.mtt.hippy.HippyEngine;

import kotlin.Metadata;
import kotlin.Unit;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>",
        "", "run", "com/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$destroyEngine$1$1"})
final class EngineDestroyTask implements Runnable {
    final /* synthetic */ HippyEngine $engine;
    final /* synthetic */ ChannelConfig this$0;

    EngineDestroyTask(HippyEngine hippyEngine, ChannelConfig channelConfig) {
        this.$engine = hippyEngine;
        this.this$0 = channelConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.$engine.destroyEngine();
        ArrayList listeners = ChannelConfig.access$getEventListeners$p(this.this$0);
        synchronized (listeners) {
            ChannelConfig.access$getEventListeners$p(this.this$0).clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
