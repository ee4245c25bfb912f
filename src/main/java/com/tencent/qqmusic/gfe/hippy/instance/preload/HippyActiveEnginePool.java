package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import kotlin.Metadata;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\n\u001a\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\bJ$\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00050\rJ\u0016\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u0007J\u0016\u0010\u0012\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u0007RJ\u0010\u0003\u001a>\u0012\u0004\u0012\u00020\u0005\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\b0\u0004j\u001e\u0012\u0004\u0012\u00020\u0005\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\b`\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/tencent/qqmusic/gfe/hippy/instance/pool/HippyActiveEnginePool;", "", "()V", "pool", "Ljava/util/HashMap;", "", "Ljava/util/ArrayList;", "Lcom/tencent/qqmusic/gfe/hippy/instance/engine/HippyEngineWrapper;", "Lkotlin/collections/ArrayList;", "Lkotlin/collections/HashMap;", "getAllEngines", "getEngines", "entries", "", "onEngineAttach", "", "entry", "engine", "onEngineDetach", "hippy-instance-manager_release"})
 public final class HippyActiveEnginePool {

   
    public static final HippyActiveEnginePool instance = new HippyActiveEnginePool();
   
    private static final HashMap<String, ArrayList<HippyEngineWrapper>> pool = new HashMap<>();

    private HippyActiveEnginePool() {}

    // Gives EngineAttachAction access to the private pool.
    public static final HashMap getPool(HippyActiveEnginePool ignored) {
        return pool;
    }

    public final void onEngineAttach(String entry, HippyEngineWrapper engine) {
        synchronized (HippyActiveEnginePool.pool) {
            List<HippyEngineWrapper> list;
            if ((list = HippyActiveEnginePool.pool.get(entry)) != null) {
                list.add(engine);
            }
            else {
                new EngineAttachAction(entry, engine).invoke();
            }
            AppLogger.info("HippyActiveEnginePool", "[onEngineAttach] entry: " + entry);
            final Unit instance = Unit.INSTANCE;
        }
    }

    public final void onEngineDetach(String entry, HippyEngineWrapper engine) {
        synchronized (HippyActiveEnginePool.pool) {
            final List<HippyEngineWrapper> list = HippyActiveEnginePool.pool.get(entry);
            boolean b;
            if (list != null) {
                b = list.remove(engine);
            }
            else {
                b = false;
            }
            // Not found under its entry: look for the engine in every entry's list.
            if (!b) {
                final HippyActiveEnginePool instance = HippyActiveEnginePool.instance;
                final Collection<ArrayList<HippyEngineWrapper>> values = HippyActiveEnginePool.pool.values();
                final Iterator<ArrayList<HippyEngineWrapper>> iterator = values.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    if (!iterator.next().remove(engine)) {
                        continue;
                    }
                    b = true;
                    break;
                }
            }
            AppLogger.info("HippyActiveEnginePool", "[onEngineDetach] entry: " + entry + ", success: " + b);
            final Unit instance2 = Unit.INSTANCE;
        }
    }

    public final ArrayList<HippyEngineWrapper> getAllEngines() {
        final ArrayList<HippyEngineWrapper> list = new ArrayList<HippyEngineWrapper>();
        synchronized (HippyActiveEnginePool.pool) {
            final Collection<ArrayList<HippyEngineWrapper>> values = HippyActiveEnginePool.pool.values();
            for (final ArrayList<HippyEngineWrapper> ite : values) {
                list.addAll((Collection<? extends HippyEngineWrapper>)ite);
            }
            final Unit instance = Unit.INSTANCE;
            return list;
        }
    }

    public final ArrayList<HippyEngineWrapper> getEngines(List<String> list) {
        final ArrayList list2 = new ArrayList();
        synchronized (HippyActiveEnginePool.pool) {
            for (final String s : list) {
                final List<HippyEngineWrapper> list3 = HippyActiveEnginePool.pool.get(s);
                if (list3 != null) {
                    list2.addAll((Collection<? extends HippyEngineWrapper>)list3);
                }
            }
            final Unit instance = Unit.INSTANCE;
        }
        AppLogger.info("HippyActiveEnginePool", "[getEngines] entry: " + list + ", engines: " + list2.size());
        return list2;
    }
}
