/*
 * Contract for a sink that receives a tracked event, with its immediate and real-time flags, under
 * a modular context.
 */
package com.tencent.blackkey.backend.frameworks.statistics.consumer;

import com.tencent.blackkey.backend.frameworks.statistics.BkTracker;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

public interface IConsumer {

    void report(IModularContext modularContext, BkTracker.Event event, boolean immediate, boolean realTime);
}
