package com.tencent.qqmusic.gfe.hippy.instance.api;

import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.hippy.extension.api.PromiseResultKt;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;
import com.tencent.qqmusic.gfe.hippy.instance.preload.HippyActiveEnginePool;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 与特定bundle的Hippy页面通信
 *
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/api/Interact;", "", "params", "Lcom/tencent/mtt/hippy/common/HippyMap;", "promise", "Lcom/tencent/mtt/hippy/modules/Promise;", "(Lcom/tencent/mtt/hippy/common/HippyMap;Lcom/tencent/mtt/hippy/modules/Promise;)V", "execute", "", "hippy-instance-manager_release"})
public final class Interact {

   
    private final HippyMap params;
   
    private final Promise promise;

    public Interact(HippyMap params, Promise promise) {
        this.params = params;
        this.promise = promise;
    }

    public final void execute() {
        final HippyMap map = this.params.getMap("data");
        if (map == null) {
            PromiseResultKt.resolveResultOf(this.promise, 1, (String)"data is empty", (HippyMap)null);
            return;
        }
        AppLogger.info("GFEHippyInstance", "[Interact] start");
        final HippyArray array = this.params.getArray("to");
        List<HippyEngineWrapper> allEngines;
        if (array == null || array.size() == 0) {
            allEngines = HippyActiveEnginePool.instance.getAllEngines();
        }
        else {
            final ArrayList<String> list = new ArrayList<String>();
            for (int size = array.size(), i = 0; i < size; ++i) {
                final String string = array.getString(i);
                if (string != null && string.length() > 0) {
                    list.add(string);
                }
            }
            allEngines = HippyActiveEnginePool.instance.getEngines(list);
        }
        if (!allEngines.isEmpty()) {
            AppLogger.info("GFEHippyInstance", "[Interact] to: " + array + ", data: " + map);
            final HippyMap hippyMap = new HippyMap();
            hippyMap.pushString("namespace", "instance");
            hippyMap.pushString("event", "interact");
            hippyMap.pushMap("data", map);
            final Iterator<HippyEngineWrapper> iterator = allEngines.iterator();
            while (iterator.hasNext()) {
                iterator.next().sendNativeEvent(hippyMap, null);
            }
        }
        PromiseResultKt.resolveResultOf(this.promise, 0, null, (HippyMap)null);
    }
}
