/*
 * Declares two callbacks, before and after, each receiving a NetworkRequest2.
 */
package com.lordaren.cyclone.builder.monitor;

import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

public interface ExecutorMonitor {
    void after(NetworkRequest2 request);

    void before(NetworkRequest2 request);
}
