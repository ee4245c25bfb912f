/*
 * Error consumer for the background monitor bootstrap. It logs the failure under Init's tag with
 * the phase that triggered the monitors. The monitor flag stays unset, so a later startMonitor
 * call tries again.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class MonitorErrorLogger<T>
  implements Consumer<Throwable>
{
  final InitPhase phase;
  
  MonitorErrorLogger(InitPhase phase)
  {
    this.phase = phase;
  }
  
  @Override
  public void accept(Throwable throwable)
  {
    logMonitorError(throwable);
  }
  
  public final void logMonitorError(Throwable throwable)
  {
    String tag = Init.access$getTAG$p(Init.INSTANCE);
    // For example, phase MAIN gives "[MAIN] failed to start monitors".
    String text = "[" + String.valueOf(phase) + "] failed to start monitors";
    AppLogger.e(tag, throwable, text, new Object[0]);
  }
}
