/*
 * Declares the two calls that startup code makes on a unit of work. matchPhase says whether the
 * unit takes part in a phase for a given context, and createStep builds the Step to run. Callers
 * check the phase before asking for a step.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;

import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "", "createStep", "Lcom/tencent/blackkey/bootstrap/Step;", "bkContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "matchPhase", "", "phase", "Lcom/tencent/blackkey/backend/frameworks/initiating/InitPhase;", "platform_release"})
public abstract interface InitChain
{
  // The returned Step is what the bootstrap schedules and links to the steps around it.
  public abstract Step createStep(IModularContext context);
  
  public abstract boolean matchPhase(IModularContext context, InitPhase phase);
}
