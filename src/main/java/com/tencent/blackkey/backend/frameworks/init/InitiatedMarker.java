/*
 * Completion action for a phase's bootstrap: it adds the phase to Init's set of initiated phases,
 * so a later start call for that phase only logs and skips the run.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import io.reactivex.functions.Action;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "run"})
final class InitiatedMarker
  implements Action
{
  final InitPhase phase;
  
  InitiatedMarker(InitPhase phase)
  {
    this.phase = phase;
  }
  
  @Override
  public final void run()
  {
    Init.access$getInitiatedPhases$p(Init.INSTANCE).add(phase);
  }
}
