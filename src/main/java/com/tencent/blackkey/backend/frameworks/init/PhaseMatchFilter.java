/*
 * Filter used by Init.createBootstrap: for each chain it asks the chain's matchPhase whether it
 * takes part in the stored phase, passing the app context as an IModularContext. Only chains that
 * return true are mapped into steps.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "invoke"})
final class PhaseMatchFilter
  extends Lambda<Boolean>
  implements Function1<IInitChain, Boolean>
{
  // Both fields are captured once per createBootstrap call, so every chain in that pass is checked
  // against the same context and phase.
  final AppContext bkContext;
  final InitPhase phase;
  
  PhaseMatchFilter(AppContext bkContext, InitPhase phase)
  {
    super(1);
    this.bkContext = bkContext;
    this.phase = phase;
  }
  
  @Override
  public Boolean invoke(IInitChain chain)
  {
    return matches(chain);
  }
  
  // A chain that is null fails the parameter check before matchPhase is called.
  public final boolean matches(IInitChain chain)
  {
    Intrinsics.checkParameterIsNotNull(chain, "");
    return chain.matchPhase((IModularContext)bkContext, phase);
  }
}
