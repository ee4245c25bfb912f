/*
 * Contract for startup work: a chain reports which phases it serves and builds one Step per call.
 */
package com.tencent.blackkey.backend.frameworks.initiating;

import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface IInitChain {
    boolean matchPhase(IModularContext context, InitPhase initPhase);
    Step createStep(IModularContext context);
}
