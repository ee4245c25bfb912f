/*
 * Success consumer for the monitor bootstrap: each emitted value sets Init's monitorInitiated
 * flag, and the value itself is ignored. Once the flag is set, startMonitor returns at once.
 */
package com.tencent.blackkey.backend.frameworks.init;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class MonitorInitiatedMarker<T>
  implements Consumer<String>
{
  // Holds no state, so one shared instance serves every subscription.
  public static final MonitorInitiatedMarker INSTANCE = new MonitorInitiatedMarker();
  
  @Override
  public void accept(String message)
  {
    markMonitorInitiated(message);
  }
  
  public final void markMonitorInitiated(String message)
  {
    Init.setMonitorInitiated(Init.INSTANCE, true);
  }
}
