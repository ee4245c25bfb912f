package com.tencent.blackkey.backend.frameworks.init;

import io.reactivex.functions.Action;

import e.m_2;

@m_2(aPt = {1, 1, 16}, aPu = "", aPv = {"<anonymous>", "", "run"})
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
