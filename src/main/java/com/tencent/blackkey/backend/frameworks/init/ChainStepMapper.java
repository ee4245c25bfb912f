package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;

import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "Lcom/tencent/blackkey/bootstrap/Step;", "it", "Lcom/tencent/blackkey/backend/frameworks/initiating/IInitChain;", "invoke"})
final class ChainStepMapper
  extends Lambda<Step>
  implements Function1<IInitChain, Step>
{
  final AppContext bkContext;
  
  ChainStepMapper(AppContext bkContext)
  {
    super(1);
    this.bkContext = bkContext;
  }
  
  @Override
  public Step invoke(IInitChain chain)
  {
    return toStep(chain);
  }
  
  public final Step toStep(IInitChain chain)
  {
    Intrinsics.checkParameterIsNotNull(chain, "");
    return chain.createStep((IModularContext)bkContext);
  }
}
