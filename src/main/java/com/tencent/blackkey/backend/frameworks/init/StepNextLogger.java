/*
 * Next hook for a phase's bootstrap: it logs each value the bootstrap emits, with the phase, under
 * Init's tag. The same values are collected into the list that Init.start logs at the end.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class StepNextLogger<T>
  implements Consumer<String>
{
  final InitPhase phase;
  
  StepNextLogger(InitPhase phase)
  {
    this.phase = phase;
  }
  
  @Override
  public void accept(String message)
  {
    logNext(message);
  }
  
  public final void logNext(String message)
  {
    String tag = Init.access$getTAG$p(Init.INSTANCE);
    // For example, phase MAIN and value "x" give "[MAIN] onNext: x".
    String text = "[" + String.valueOf(phase) + "] onNext: " + message;
    AppLogger.i(tag, text);
  }
}
