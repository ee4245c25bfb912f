/*
 * Adapts a WNS TransferResult to the client HttpResponse interface, taking the body from
 * setContent and the headers from the connection that parsed them.
 */
package com.tencent.wns.http;

import com.tencent.wns.ipc.BaseArgs.TransferResult;

import java.util.List;
import java.util.Map;

public class HttpResponse implements com.tencent.wns.client.http.HttpResponse {
	/**
	 * Stays empty unless the reply carries a body.
	 */
	private byte[] content = new byte[0];
	
	private AsyncHttpUrlConnection connection = null;
	private TransferResult response = null;
	
	public HttpResponse(AsyncHttpUrlConnection connection, TransferResult response) {
		this.connection = connection;
		this.response = response;
	}
	
	@Override
	public int getStatusCode() {
		return response.getWnsCode();
	}

	@Override
	public int getErrorCode() {
		// Any non-zero WNS code is reported as 503; only a successful transfer exposes the
		// business code.
		if (response.getWnsCode() != 0) return 503;
		return response.getBizCode();
	}

	@Override
	public byte[] getBody() {
		return content;
	}

	public void setContent(byte[] bytes) {
		content = bytes;
	}
	
	@Override
	public String getMessage() {
		return response.getBizMsg();
	}

	@Override
	public Map<String, List<String>> getHeaderFields() {
		if (connection != null) {
			return connection.getHeaderFields();
		}
		return null;
	}

	@Override
	public int getContentLength() {
		return 0;
	}

}
