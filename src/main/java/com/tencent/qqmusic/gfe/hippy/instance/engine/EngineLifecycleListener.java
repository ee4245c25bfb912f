package com.tencent.qqmusic.gfe.hippy.instance.engine;

import com.tencent.mtt.hippy.HippyEngineLifecycleEventListener;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016\u00a8\u0006\u0005", d2 = {"com/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper$engineLifecycleEventListener$1",
        "Lcom/tencent/mtt/hippy/HippyEngineLifecycleEventListener;", "onEnginePause", "", "onEngineResume",
        "hippy-instance-manager_release"})
public final class EngineLifecycleListener implements HippyEngineLifecycleEventListener {
    EngineLifecycleListener() {
    }

    @Override // com.tencent.mtt.hippy.HippyEngineLifecycleEventListener
    public void onEnginePause() {
        AppLogger.info("HippyEngineWrapper#Cycle", "[onEnginePause]");
    }

    @Override // com.tencent.mtt.hippy.HippyEngineLifecycleEventListener
    public void onEngineResume() {
        AppLogger.info("HippyEngineWrapper#Cycle", "[onEngineResume]");
    }
}
