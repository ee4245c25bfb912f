/*
 * Terminate hook for a phase's bootstrap. It logs the milliseconds since the start time that
 * Init.start captured before it built the bootstrap. It runs on both completion and error.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Action;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "run"})
final class PhaseTimingLogger
  implements Action
{
  final InitPhase phase;
  final long startTime;
  
  PhaseTimingLogger(InitPhase phase, long startTime)
  {
    this.phase = phase;
    this.startTime = startTime;
  }
  
  @Override
  public final void run()
  {
    String tag = Init.access$getTAG$p(Init.INSTANCE);
    // For example, with a start of 1000 and a current time of 1250, it logs "[phase] finished.
    // cost: 250".
    String text = "[" + String.valueOf(phase) + "] finished" + ". cost: " + (System.currentTimeMillis() - startTime) + "";
    AppLogger.i(tag, text);
  }
}
