/*
 * Static helpers that build network requests and send them. send first checks the batch retry
 * policies: if any policy is not retryable, its timeout value is passed to the listener as an
 * error code and the request is never sent. Otherwise the per-item listeners are registered with a
 * ModuleRegisterListener under their map keys, field groups are handed to a DownloadCallback, and
 * the request goes to RequestSender.
 */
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

public final class MusicRequests
{
  public static NetworkRequest2 createRequest(UrlConfig urlConfig)
  {
    return new NetworkRequest2(urlConfig);
  }
  
  public static NetworkRequest2 create(UrlConfig urlConfig)
  {
    return new NetworkRequest2(300, urlConfig);
  }
  
  public static ModuleRequestArgs create(String module, String method, JsonRequest param)
  {
    // Builds arguments holding one item whose key is module.method.
    return ModuleRequestArgs.create().addItem(ModuleRequestItem.ofMethod(method).setModule(module).setParam(param));
  }
  
  public static ModuleRequestArgs createSimple(String module, String method)
  {
    return ModuleRequestArgs.create().addItem(ModuleRequestItem.ofMethod(method).setModule(module));
  }
  
  private static void attachDownloadInfo(NetworkRequest2 request, OnResultListener listener)
  {
    // Field groups are copied only when the listener is a DownloadCallback and the request has
    // some.
    if ((request.fieldGroups != null) && ((listener instanceof DownloadCallback))) {
      ((DownloadCallback)listener).listenersByCode = request.fieldGroups;
    }
  }
  
  private static void attachResponses(NetworkRequest2 request, OnResultListener listener)
  {
    // Only a ModuleRegisterListener collects item listeners; any other listener leaves the items'
    // listeners unregistered.
    if (!(listener instanceof ModuleRegisterListener)) {
      return;
    }
    ModuleRegisterListener registerListener = (ModuleRegisterListener)listener;
    Iterator iterator = request.moduleArgs.getItems().entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      TypedRespListener itemListener = ((ModuleRequestItem)entry.getValue()).listener;
      if (itemListener == null) {
        continue;
      }
      // Uses the map key, which for putItem may differ from the item's getKey.
      itemListener.setRequestKey((String)entry.getKey());
      registerListener.addListener(itemListener);
    }
  }
  
  private static int checkErrorCode(NetworkRequest2 request)
  {
    // Returns the timeout of the first non-retryable policy, or 0. For example, policies
    // [retryable, non-retryable with 5000] give 5000. A non-retryable policy whose timeout is 0
    // still lets send proceed.
    if (request.batchRequests != null)
    {
      for (RetryPolicy policy : request.batchRequests)
      {
        if (!policy.isRetryable()) {
          return policy.getTimeoutMs();
        }
      }
    }
    return 0;
  }
  
  public static int send(NetworkRequest2 request)
  {
    return send(request, new ModuleRegisterListener());
  }
  
  public static int send(NetworkRequest2 request, OnResultListener listener)
  {
    int errorCode = checkErrorCode(request);
    if (errorCode != 0)
    {
      handleErrorCode(request, listener, errorCode);
      // Returns 0 rather than the sender's result, because nothing was sent.
      return 0;
    }
    // Listeners are attached before the hand-off so that they are in place when responses arrive.
    attachResponses(request, listener);
    attachDownloadInfo(request, listener);
    return RequestSender.send(request, listener);
  }
  
  public static int sendWithListener(NetworkRequest2 request, TypedRespListener callback)
  {
    // The callback is set on the item that MapUtils.valueAt returns for index 0, before send, so
    // attachResponses registers it under that item's key.
    ModuleRequestItem firstItem = MapUtils.valueAt(request.moduleArgs.getItems(), 0);
    if (firstItem != null) {
      firstItem.setListener(callback);
    }
    return send(request);
  }
  
  public static NetworkRequest2 sendUrl(String url)
  {
    CycloneLog.logger.i("MusicRequest", "[normal] url:" + url);
    // Only logs and builds the request; nothing is sent here.
    return create(new UrlConfig(url).setEnabled(false));
  }
  
  private static void handleErrorCode(NetworkRequest2 request, OnResultListener listener, int errorCode)
  {
    try
    {
      if (listener != null) {
        // Exceptions thrown by the listener are logged instead of propagated, so send still
        // returns 0.
        listener.onResult(new CommonResponse(request.requestId, -1, errorCode, "handleErrorCode", request.extras));
      }
      return;
    }
    catch (Exception e)
    {
      CycloneLog.logger.e("MusicRequest", "[handleErrorCode] ", e);
    }
  }
}
