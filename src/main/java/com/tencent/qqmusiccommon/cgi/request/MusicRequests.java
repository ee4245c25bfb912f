package com.tencent.qqmusiccommon.cgi.request;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusic.business.musicdownload.callback.DownloadCallback;
import com.tencent.qqmusic.module.common.util.MapUtils;
import com.tencent.qqmusiccommon.cgi.response.listener.ModuleRegisterListener;
import com.tencent.qqmusiccommon.cgi.response.listener.TypedRespListener;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.request.RetryPolicy;

import java.util.Iterator;
import java.util.Map;

/**
 * Static helpers that build module requests and send them.
 */
public final class MusicRequests
{
  public static NetworkRequest2 createRequest(UrlConfig paramUrlConfig)
  {
    return new NetworkRequest2(paramUrlConfig);
  }
  
  public static NetworkRequest2 create(UrlConfig paramUrlConfig)
  {
    return new NetworkRequest2(300, paramUrlConfig);
  }
  
  public static ModuleRequestArgs create(String paramString1, String paramString2, JsonRequest paramJsonRequest)
  {
    // Builds a one-item request; the module is set before addItem, so the item is stored under
    // "module.method".
    return ModuleRequestArgs.create().addItem(ModuleRequestItem.ofMethod(paramString2).setModule(paramString1).setParam(paramJsonRequest));
  }
  
  public static ModuleRequestArgs createSimple(String paramString1, String paramString2)
  {
    return ModuleRequestArgs.create().addItem(ModuleRequestItem.ofMethod(paramString2).setModule(paramString1));
  }
  
  private static void attachDownloadInfo(NetworkRequest2 paramNetworkRequest2, OnResultListener paramOnResultListener)
  {
    if ((paramNetworkRequest2.fieldGroups != null) && ((paramOnResultListener instanceof DownloadCallback))) {
      ((DownloadCallback)paramOnResultListener).listenersByCode = paramNetworkRequest2.fieldGroups;
    }
  }
  
  private static void attachResponses(NetworkRequest2 paramNetworkRequest2, OnResultListener paramOnResultListener)
  {
    // Only a ModuleRespListener gets per-item callbacks; any other listener is passed on as given.
    if (!(paramOnResultListener instanceof ModuleRegisterListener)) {
      return;
    }
    ModuleRegisterListener localModuleRespListener = (ModuleRegisterListener)paramOnResultListener;
    Iterator localIterator = paramNetworkRequest2.moduleArgs.getItems().entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      // Each item's callback is tagged with its map key before being attached.
      TypedRespListener localModuleRespCallback = ((ModuleRequestItem)localEntry.getValue()).listener;
      if (localModuleRespCallback == null) {
        continue;
      }
      localModuleRespCallback.setRequestKey((String)localEntry.getKey());
      localModuleRespListener.addListener(localModuleRespCallback);
    }
  }
  
  private static int checkErrorCode(NetworkRequest2 paramNetworkRequest2)
  {
    // Returns the timeout of the first policy that is not retryable, or 0 when there is none or no
    // batch list; send treats nonzero as an error code.
    if (paramNetworkRequest2.batchRequests != null)
    {
      for (RetryPolicy localRetryPolicy : paramNetworkRequest2.batchRequests)
      {
        if (!localRetryPolicy.isRetryable()) {
          return localRetryPolicy.getTimeoutMs();
        }
      }
    }
    return 0;
  }
  
  public static int send(NetworkRequest2 paramNetworkRequest2)
  {
    return send(paramNetworkRequest2, new ModuleRegisterListener());
  }
  
  public static int send(NetworkRequest2 paramNetworkRequest2, OnResultListener paramOnResultListener)
  {
    // A nonzero value is reported to the listener and 0 is returned without sending; callbacks are
    // not attached in that case.
    int i = checkErrorCode(paramNetworkRequest2);
    if (i != 0)
    {
      handleErrorCode(paramNetworkRequest2, paramOnResultListener, i);
      return 0;
    }
    // Callbacks and download info are attached before RequestSender.send receives the listener.
    attachResponses(paramNetworkRequest2, paramOnResultListener);
    attachDownloadInfo(paramNetworkRequest2, paramOnResultListener);
    return RequestSender.send(paramNetworkRequest2, paramOnResultListener);
  }
  
  public static int sendWithListener(NetworkRequest2 paramNetworkRequest2, TypedRespListener paramModuleRespCallback)
  {
    // Only the item at index 0 gets the callback; the request then goes out with a new
    // ModuleRespListener.
    ModuleRequestItem localModuleRequestItem = MapUtils.valueAt(paramNetworkRequest2.moduleArgs.getItems(), 0);
    if (localModuleRequestItem != null) {
      localModuleRequestItem.setListener(paramModuleRespCallback);
    }
    return send(paramNetworkRequest2);
  }
  
  public static NetworkRequest2 sendUrl(String paramString)
  {
    CycloneLog.logger.i("MusicRequest", "[normal] url:" + paramString);
    // Builds the request only; nothing is sent here, and the UrlConfig is created disabled.
    return create(new UrlConfig(paramString).setEnabled(false));
  }
  
  private static void handleErrorCode(NetworkRequest2 paramNetworkRequest2, OnResultListener paramOnResultListener, int paramInt)
  {
    // Exceptions thrown by the listener are logged, not rethrown; with a null listener nothing is
    // reported.
    try
    {
      if (paramOnResultListener != null) {
        paramOnResultListener.onResult(new CommonResponse(paramNetworkRequest2.requestId, -1, paramInt, "handleErrorCode", paramNetworkRequest2.extras));
      }
      return;
    }
    catch (Exception localException)
    {
      CycloneLog.logger.e("MusicRequest", "[handleErrorCode] ", localException);
    }
  }
}
