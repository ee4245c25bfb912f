/*
 * Sends a Request through the WNS async HTTP client and turns its callback into a delivered
 * response or error through the inherited ResponseDelivery methods. execute checks cancellation
 * and network state, then builds the WNS request with method, timeout, headers, content type and
 * body, and registers an ExecuteListener. The listener wraps each non-null response in a
 * ResponseJob, which runs inline for priority 4 and on the default thread pool otherwise. The job
 * maps WNS and HTTP status codes to either deliverResponse or deliverError.
 */
package com.tencent.qqmusicplayerprocess.network.cgi;

import android.text.TextUtils;

import com.tencent.qqmusic.module.common.network.NetworkManager2;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;
import com.tencent.qqmusicplayerprocess.network.base.NetworkException;
import com.tencent.qqmusicplayerprocess.network.base.NetworkResponse;
import com.tencent.qqmusicplayerprocess.network.base.Request;
import com.tencent.qqmusicplayerprocess.network.base.ResponseDelivery;
import com.tencent.qqmusicplayerprocess.wns.WnsApiManager;
import com.tencent.qqmusicplayerprocess.wns.failure.FailReporter;
import com.tencent.wns.client.inte.WnsAsyncHttpRequest;
import com.tencent.wns.client.inte.WnsAsyncHttpResponse;
import com.lordaren.cyclone.CycloneHolder;

import java.io.BufferedOutputStream;
import java.util.Map;

public class WnsRequestExecutor extends ResponseDelivery {
	public void execute(Request request) {
		// A canceled request is finished without being sent, and nothing is delivered for it.
		if (request.isCanceled()) {
			request.finish("request-wns-execute-canceled");
			return;
		}
		// Created and send-start are marked before the network check, so these marks are set even
		// when the request fails just below.
		request.markCreated();
		request.markSendStart();
		int netState = NetworkManager2.getNetworkObserver().getNetworkState();
		// State 1000 is handled as a broken network. A request that has not retried goes to the
		// dispatcher's broken-network handling and is finished; one that already retried gets
		// error 1100008 instead.
		if (netState == 1000) {
			if (!request.hasRetried()) {
				RequestDispatcher.handleNetworkBroken(request.sequenceId, request.getResultListener(),
					"WnsRequestExecutor.execute", request.params.extras);
				request.finish("request-wns-execute-network-broken");
			} else {
				String msg = "Network is broken(execute), http request discarded.";
				request.logError("WnsRequestExecutor", "[execute] %s", msg);
				deliverError(request,
					new NetworkException(1100008, msg));
			}
			return;
		}
		try {
			int method = 0;
			// Method types 0 and 1 pass through unchanged; any other value throws, and the catch
			// below reports it as error 1100005.
			switch (request.params.method) {
			case 0:
				method = 0;
				break;
			case 1:
				method = 1;
				break;
			default:
				throw new IllegalStateException("Not support method type: " + request.params.method);
			}
			String url = request.getUrl();
			WnsAsyncHttpRequest wnsRequest = WnsApiManager.getInstance().getWnsService().createWnsAsyncHttpRequest(
				method, url, request.params.postData);
			// The timeout is derived by NetworkTimeoutStrategy from the request and its base
			// timeout.
			wnsRequest.setTimeout(NetworkTimeoutStrategy.INSTANCE.computeTimeout(request,
				request.params.baseTimeout, true));
			Map<String, String> headers = request.getHeaders();
			if (!headers.isEmpty()) {
				for (String key : headers.keySet()) {
					wnsRequest.addRequestProperty(key, headers.get(key));
				}
			}
			// 头中可能有自定义content-type
			if (TextUtils.isEmpty(wnsRequest.getRequestProperty("Content-Type"))) {
				wnsRequest.addRequestProperty("Content-Type", request.getContentType());
			}
			byte[] body = request.getBody();
			if (body != null) {
				// The body goes into the WNS request's output stream before execute is called, and
				// closing the buffered stream flushes it.
				BufferedOutputStream os = new BufferedOutputStream(wnsRequest.getOutputStream());
				os.write(body);
				os.close();
			}
			wnsRequest.execute(new ExecuteListener(request));
		} catch (Exception e) {
			deliverError(request, new NetworkException(1100005, e));
		}
	}

	private class ExecuteListener implements WnsAsyncHttpRequest.Listener {
		private Request request;

		ExecuteListener(Request request) {
			this.request = request;
		}

		@Override
		public void onResponse(WnsAsyncHttpResponse response) {
			// A null response is dropped, so neither a response nor an error is delivered for that
			// callback.
			if (response == null) {
				return;
			}
			request.logDebug("WnsExecuteListener", "[WnsExecuteListener.onResponse] submit WnsResponseJob.");
			ResponseJob job = new ResponseJob(request, response);
			// Priority 4 handles the response on the callback thread with a null job context;
			// every other priority is queued on the shared default pool.
			if (request.params.priority == 4) {
				job.handleResponse(null);
			} else {
				CycloneHolder.threadPools.getDefaultPool().submit(job);
			}
		}
	}

	private class ResponseJob implements PriorityThreadPool.Job {
		private Request request;
		private WnsAsyncHttpResponse wnsResponse;

		private ResponseJob(Request request, WnsAsyncHttpResponse wnsResponse) {
			this.request = request;
			this.wnsResponse = wnsResponse;
		}

		@Override
		public Object run(PriorityThreadPool.JobContext jc) {
			return handleResponse(jc);
		}

		public Void handleResponse(PriorityThreadPool.JobContext jc) {
			request.logDebug("WnsRequestExecutor", "[WnsResponseJob.run]");
			int wnsCode = wnsResponse.getWnsCode();
			int wnsSubCode = wnsResponse.getWnsSubCode();
			int statusCode = wnsResponse.getHttpResponseCode();
			// Null content becomes an empty array, so NetworkResponse never receives null data.
			byte[] data = wnsResponse.getContent() != null ? wnsResponse.getContent() : new byte[0];
			String reason = wnsResponse.getWnsMessage();
			Map<String, String> headers = convertHeaders(wnsResponse.getHeaderFields());
			NetworkResponse response = new NetworkResponse(statusCode, data, headers);
			// Every WNS code, success or failure, is reported before branching.
			FailReporter.reportResult(wnsCode);
			// WNS code 0 means the transport succeeded, and the HTTP status then chooses between a
			// response and an error carrying the WNS message.
			if (wnsCode == 0) {
				request.logDebug("WnsRequestExecutor", "wnsCode=%d,subCode=%d,msg=%s,response=%s",
					wnsCode, wnsSubCode, reason, response.toString());
				if (RequestDispatcher.isSuccessCode(statusCode)) {
					deliverResponse(request, response);
				} else {
					deliverError(request, new NetworkException(statusCode, reason, response));
				}
			} else {
				request.logError("WnsRequestExecutor", "wnsCode=%d,subCode=%d,msg=%s,response=%s",
					wnsCode, wnsSubCode, reason, response.toString());
				// A WNS failure is reported as the WNS code plus the configured offset, e.g. WNS
				// code 5 with offset 100000 becomes 100005.
				int errorCode = wnsCode + CycloneHolder.config.errorCodeOffset;
				// 状态码503按-1返回
				if (response.statusCode == 503) {
					response.statusCode = -1;
				}
				deliverError(request, new NetworkException(errorCode, reason, response));
			}
			return null;
		}
	}
}
