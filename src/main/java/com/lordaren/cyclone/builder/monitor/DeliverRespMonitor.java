package com.lordaren.cyclone.builder.monitor;

import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;

/**
 * Told of every response or error an executor delivers.
 */
public interface DeliverRespMonitor {
    void onResponse(NetworkRequest2 request, NetworkResponse response);

    void onError(NetworkRequest2 request, NetworkException error);
}
