/*
 * Subscribe hook for a phase's bootstrap: it logs "[phase] started" under Init's tag when the
 * blocking run in Init.start subscribes.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "Lio/reactivex/disposables/Disposable;", "kotlin.jvm.PlatformType", "accept"})
final class PhaseStartLogger<T>
  implements Consumer<Disposable>
{
  final InitPhase phase;
  
  PhaseStartLogger(InitPhase phase)
  {
    this.phase = phase;
  }
  
  @Override
  public void accept(Disposable disposable)
  {
    logStart(disposable);
  }
  
  // Runs before any step executes, so this line comes before any onNext or timing log for the
  // phase.
  public final void logStart(Disposable disposable)
  {
    String tag = Init.access$getTAG$p(Init.INSTANCE);
    String text = "[" + String.valueOf(phase) + "] started";
    AppLogger.i(tag, text);
  }
}
