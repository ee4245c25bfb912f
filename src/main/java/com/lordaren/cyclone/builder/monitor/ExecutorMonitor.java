package com.lordaren.cyclone.builder.monitor;

import com.tencent.qqmusicplayerprocess.network.base.Request;

/**
 * A pair of hooks, each given the Request being executed.
 */
public interface ExecutorMonitor {
    void after(Request request);

    void before(Request request);
}
