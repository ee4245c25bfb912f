package com.tencent.qqmusic.gfe.hippy.instance.preload;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>",
        "", "run"})
final class PreloadTask implements Runnable {
    public static final PreloadTask INSTANCE = new PreloadTask();

    PreloadTask() {
    }

    @Override
    public final void run() {
        PreloadEnginePool.produce$default(PreloadEnginePool.INSTANCE, null, 1, null);
    }
}
