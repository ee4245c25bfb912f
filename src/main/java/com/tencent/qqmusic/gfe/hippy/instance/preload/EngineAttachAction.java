package com.tencent.qqmusic.gfe.hippy.instance.preload;

import com.tencent.qqmusic.gfe.hippy.instance.engine.HippyEngineWrapper;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Map;

// Puts a new single-engine list into the pool for an entry that has none yet.
@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "com/tencent/qqmusic/gfe/hippy/instance/pool/HippyActiveEnginePool$onEngineAttach$1$1"})
final class EngineAttachAction
   extends Lambda
   implements Function0 {

   
   final String entry;
   
   final HippyEngineWrapper engine;

   @Override
   public Object invoke() {
      this.putEngine();
      return Unit.INSTANCE;
   }

   public final void putEngine() {
      Map pool = HippyActiveEnginePool.getPool(HippyActiveEnginePool.instance);
      String key = this.entry;
      ArrayList engines = new ArrayList();
      engines.add(this.engine);
      pool.put(key, engines);
   }

    EngineAttachAction(String entry, HippyEngineWrapper engine) {
      super(0);
      this.entry = entry;
      this.engine = engine;
   }
}
