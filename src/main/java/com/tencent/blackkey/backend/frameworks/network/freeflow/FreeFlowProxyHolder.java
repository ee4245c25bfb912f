/*
 * Hands out the free-flow proxy through the INSTANCE singleton. The proxy field is static and
 * starts as NoOpFreeFlowProxy, which reports an ordinary non-free-flow user and ignores requests.
 */
package com.tencent.blackkey.backend.frameworks.network.freeflow;

import org.apache.http.HttpRequest;

public final class FreeFlowProxyHolder {

  public static final FreeFlowProxyHolder INSTANCE = new FreeFlowProxyHolder();
  private static IFreeFlowProxy proxy = new NoOpFreeFlowProxy();

  private FreeFlowProxyHolder() {
  }

  public IFreeFlowProxy getProxy() {
    return proxy;
  }

  /**
   * Neutral default: request type 0 (unknown), false for every check, an empty uuid, and no action
   * on requests or logging; with it CgiStatisticTask.getFreeFlowType yields 0x02.
   */
  public static final class NoOpFreeFlowProxy implements IFreeFlowProxy {

    @Override
    public int getFreeFlowReqType() {
      return 0;
    }

    @Override
    public boolean needDoFreeFlowOperation() {
      return false;
    }

    @Override
    public void checkAndDoFreeFlowOperation(HttpRequest request,
        @FreeFlowProxyReqType int reqType) {
    }

    @Override
    public boolean isFreeFlowUser() {
      return false;
    }

    @Override
    public boolean isFreeFlowUser4Unicom() {
      return false;
    }

    @Override
    public String getUuid() {
      return "";
    }

    @Override
    public void logFreeFlowIp(String tag, HttpRequest request, String statement) {
    }
  }
}
