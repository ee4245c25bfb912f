/*
 * Contract for the free-flow proxy that FreeFlowProxyHolder hands out: it reports the user's
 * free-flow status, type and uuid, and receives Apache HttpRequests to check and to log.
 */
package com.tencent.blackkey.backend.frameworks.network.freeflow;

import org.apache.http.HttpRequest;

public interface IFreeFlowProxy {

    @FreeFlowProxyReqType
    int getFreeFlowReqType();

    boolean needDoFreeFlowOperation();

    void checkAndDoFreeFlowOperation(HttpRequest request, @FreeFlowProxyReqType int reqType);

    boolean isFreeFlowUser();

    boolean isFreeFlowUser4Unicom();

    String getUuid();

    void logFreeFlowIp(String tag, HttpRequest request, String statement);

}
