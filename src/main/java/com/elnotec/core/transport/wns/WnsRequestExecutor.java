/*
 * Runs a NetworkRequest2 over a WNS connection, either as a WNS command through sendRequestDefault
 * or as an HTTP request through an HttpConnection created by the same client. It then turns the
 * outcome into a delivered response or a NetworkException. execute checks cancellation and network
 * state first, maps the request method and picks the path from requestSpec.useWns. Both paths end
 * in parseResponse, either from the query callback or from WnsResponseJob, which also reports the
 * status to WnsFailManager. Callbacks run inline for priority 4 and on Cyclone's thread executor
 * otherwise.
 */
package com.elnotec.core.transport.wns;

import android.text.TextUtils;

import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.builder.monitor.ExecutorMonitor;
import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusicplayerprocess.network.cgi.NetworkTimeoutStrategy;
import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;
import com.tencent.qqmusicplayerprocess.network.request.RequestExecutor;
import com.tencent.wns.client.http.HttpConnection;
import com.tencent.wns.client.http.HttpResponse;
import com.tencent.wns.client.http.WnsConnection;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.TransferCallbacks;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class WnsRequestExecutor extends RequestExecutor {
   WnsRequestExecutor() {}

   @Override
   public void execute(NetworkRequest2 request) {
      // Monitors are told about the request before the cancel check, so they still see canceled
      // requests.
      Cyclone.monitor.executor.dispatch(new Consumer<ExecutorMonitor>() {
         @Override
         public void accept(ExecutorMonitor monitor) {
            monitor.after(request);
         }
      });
      if(request.isCanceled()) {
         request.finish("request-wns-execute-canceled");
      } else {
         request.markFinish();
         request.markStart();
         int networkType = NetworkManager.getNetworkObserver().getNetWorkType();
         // Network type 1000 is handled as a broken network: a request that has not retried goes
         // through RequestSender.handleNetworkBroken and is finished, while a retried one gets
         // error 1100008.
         if(networkType == 1000) {
            if(!request.hasRetried()) {
               RequestSender.handleNetworkBroken(request.requestId, request.getResultListener(), "WnsRequestExecutor.execute", request.requestSpec.extras);
               request.finish("request-wns-execute-network-broken");
            } else {
               request.logW("WnsRequestExecutor", "[execute] %s", new Object[]{"Network is broken(execute), http request discarded."});
               this.deliverError(request, new NetworkException(1100008, "Network is broken(execute), http request discarded."));
            }
         } else {
            try {
               byte protocol;
               // The method check runs before a path is chosen, so an unsupported method fails WNS
               // requests too, even though only the HTTP path uses protocol; the thrown exception
               // becomes error 1100005 in the catch below.
               switch(request.requestSpec.method) {
               case 0:
                  protocol = 0;
                  break;
               case 1:
                  protocol = 1;
                  break;
               default:
                  throw new IllegalStateException("Not support method type: " + request.requestSpec.method);
               }

               String url = request.getUrl();
               request.logD("WnsRequestExecutor", "[performRequest] final wns url=" + url);
               WnsConnection wnsClient = WnsApiManager.getInstance().getWnsClient();
               if(request.requestSpec.useWns) {
                  this.performWnsRequest(request, url, wnsClient);
               } else {
                  this.performHttpRequest(request, protocol, url, wnsClient);
               }
            } catch (Exception e) {
               this.deliverError(request, new NetworkException(1100005, e));
            }
         }

      }
   }

   /**
    * Sends the body as a WNS command with the timeout from NetworkTimeoutStrategy; the result is
    * parsed with no headers and forceDeliver false, so a business code of 0 counts as success.
    */
   private void performWnsRequest(final NetworkRequest2 request, String url, WnsConnection wnsConnection) {
      wnsConnection.sendRequestDefault(url, NetworkTimeoutStrategy.getTimeout(request).timeout, request.requestSpec.cmd, request.getBody(), new TransferCallbacks.QueryCallback() {
         @Override
         public void handle(BaseArgs.TransferArgs args, final BaseArgs.TransferResult result) {
            Runnable runnable = new Runnable() {
               @Override
               public void run() {
                  WnsRequestExecutor.this.parseResponse(request, result.getWnsCode(), result.getAppCode(), result.getBizCode(), result.getBizBuffer(), result.getBizMsg(), null, false);
               }
            };
            // Priority 4 requests are parsed on the callback's own thread; all others are moved to
            // the shared executor.
            if(request.requestSpec.priority == 4) {
               runnable.run();
            } else {
               Cyclone.thread.getExecutor().execute(runnable);
            }

         }
      });
   }

   /**
    * Request headers are copied first, so a Content-Type given there wins over the body's default
    * content type.
    */
   private void performHttpRequest(NetworkRequest2 request, int protocolCode, String url, WnsConnection wnsConnection) throws IOException {
      HttpConnection connection = wnsConnection.createHttpConnection(protocolCode, url, request.requestSpec.cmd);
      connection.setTimeout(NetworkTimeoutStrategy.getTimeout(request).timeout);
      Map headers = request.getHeaders();
      if(!headers.isEmpty()) {
         Iterator iterator = headers.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            connection.addRequestProperty(key, (String)headers.get(key));
         }
      }

      if(TextUtils.isEmpty(connection.getRequestProperty("Content-Type"))) {
         connection.addRequestProperty("Content-Type", request.getBodyContentType());
      }

      byte[] body = request.getBody();
      // An empty body writes nothing; the stream is closed before execute, which flushes the
      // buffered bytes before the request is sent.
      if(body.length > 0) {
         BufferedOutputStream stream = new BufferedOutputStream(connection.getOutputStream());
         stream.write(body);
         stream.close();
      }

      connection.execute(new WnsRequestExecutor.WnsExecuteListener(request));
   }

   /**
    * Success needs wnsCode 0 and then depends on bizCode: a policy-blocked bizCode is always
    * delivered as a response, and bizCode 0 is delivered only when forceDeliver is false. For
    * example, wnsCode 0, bizCode 0 and forceDeliver true, with no policy block, end in
    * deliverError with code 0.
    */
   private void parseResponse(NetworkRequest2 request, int wnsCode, int appCode, int bizCode, byte[] data, String message, Map<String, String> headers, boolean forceDeliver) {
      NetworkResponse response = new NetworkResponse(bizCode, data, headers);
      boolean deliver;
      if(wnsCode == 0) {
         request.logD("WnsRequestExecutor", "[parseData] wns=%d,sub=%d,status=%d,msg=%s,response=%s", new Object[]{Integer.valueOf(wnsCode), Integer.valueOf(appCode), Integer.valueOf(bizCode), message, response.toString()});
         deliver = RequestSender.isBlockedByPolicy(bizCode);
         boolean isOk = ObjectUtils.contains(bizCode, 0);
         if(deliver || !forceDeliver && isOk) {
            deliver = true;
         } else {
            deliver = false;
         }

         if(deliver) {
            this.deliverResponse(request, response);
         } else {
            this.deliverError(request, new NetworkException(bizCode, message, response));
         }
      } else {
         request.logW("WnsRequestExecutor", "[parseData] wns=%d,sub=%d,status=%d,msg=%s,response=%s", new Object[]{Integer.valueOf(wnsCode), Integer.valueOf(appCode), Integer.valueOf(bizCode), message, response.toString()});
         // A nonzero wnsCode is translated by the error mapper, and the response keeps bizCode as
         // its status except that 503 becomes -1.
         int mappedCode = Cyclone.status.errorMapper.mapErrorCode(wnsCode);
         if(response.statusCode == 503) {
            response.statusCode = -1;
         }
         
         this.deliverError(request, new NetworkException(mappedCode, message, response));
      }

   }

   /**
    * Keeps only the first value of each header; {"Accept": ["a", "b"], "X": []} becomes {"Accept":
    * "a"}, and the empty list is dropped.
    */
   private static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
      HashMap ret = new HashMap();
      Iterator iterator = headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         List values = (List)entry.getValue();
         if(values.size() > 0) {
            ret.put(entry.getKey(), values.get(0));
         }
      }

      return ret;
   }

 
   /**
    * Turns an HttpResponse from the HTTP path into a parseResponse call, passing the HTTP status
    * as wnsCode, the content length as appCode and the error code as bizCode, with forceDeliver
    * true.
    */
   private class WnsResponseJob implements PriorityTaskExecutor.Job<Void> {
      private NetworkRequest2 request;
      private HttpResponse response;

      private WnsResponseJob(NetworkRequest2 request, HttpResponse response) {
         this.request = request;
         this.response = response;
      }

      @Override
      public Void run(PriorityTaskExecutor.CancelToken token) {
         this.request.logD("WnsRequestExecutor", "[WnsResponseJob.run]");
         int statusCode = this.response.getStatusCode();
         int contentLength = this.response.getContentLength();
         int errorCode = this.response.getErrorCode();
         // A missing body becomes an empty array, so NetworkResponse always gets a byte array.
         byte[] body = this.response.getBody() != null?this.response.getBody():new byte[0];
         String message = this.response.getMessage();
         Map headers = WnsRequestExecutor.flattenHeaders(this.response.getHeaderFields());
         // Every HTTP status feeds the fail counter before parsing; a status that WnsFailManager
         // does not count resets its run.
         WnsFailManager.getInstance().reportFail(statusCode);
         WnsRequestExecutor.this.parseResponse(this.request, statusCode, contentLength, errorCode, body, message, headers, true);
         return null;
      }
   }

   /**
    * Receives the HTTP result and hands it to a WnsResponseJob; a null response is ignored, so
    * parseResponse is not called for it.
    */
   private class WnsExecuteListener implements HttpConnection.ResponseCallback {
      private NetworkRequest2 request;

      WnsExecuteListener(NetworkRequest2 request) {
         this.request = request;
      }

      @Override
      public void onResponse(HttpResponse response) {
         if (response != null) {
            this.request.logD("WnsExecuteListener", "[WnsExecuteListener.onResponse] submit WnsResponseJob.");
            WnsResponseJob job = new WnsResponseJob(this.request, response);
            // Same rule as the WNS path: priority 4 runs the job inline with a null cancel token,
            // and other priorities go to the executor.
            if (this.request.requestSpec.priority == 4) {
               job.run((PriorityTaskExecutor.CancelToken) null);
            } else {
               Cyclone.thread.getExecutor().submit(job);
            }

         }
      }
   }

}
