/*
 * Block of the debug-only "Stetho" step in Init's monitor bootstrap. It initializes Stetho with
 * default settings on the module context's root Android context, and runs on the IO scheduler.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.facebook.stetho.Stetho;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke", "com/tencent/blackkey/backend/frameworks/initiating/Init$startMonitor$1$1"})
final class StethoInitializer
  extends Lambda<Unit>
  implements Function0<Unit>
{
  final IModularContext context;
  
  StethoInitializer(IModularContext context)
  {
    super(0);
    this.context = context;
  }
  
  @Override
  public Unit invoke()
  {
    initStetho();
    return Unit.INSTANCE;
  }
  
  public final void initStetho()
  {
    // Uses the root context so that Stetho is bound to the application context rather than to a
    // narrower one.
    Stetho.initializeWithDefaults(context.getRootContext());
  }
}
