/*
 * Wraps an AsyncHttpUrlConnection behind the HttpConnection interface. The constructor opens the
 * connection through WnsStreamHandler, the setters forward to it until execute sends the request,
 * and a requestSent flag allows only one execute.
 */
package com.tencent.wns.http;

import com.tencent.wns.client.WnsLog;
import com.tencent.wns.client.http.HttpConnection;
import com.tencent.wns.client.http.HttpConnection.ResponseCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequest implements HttpConnection {
	public static final String TAG = HttpRequest.class.getSimpleName();

	private int connectType = 0;
	private URL url = null;
	private AsyncHttpUrlConnection connection = null;
	
	private boolean requestSent = false;
	
	public HttpRequest(int type, String url, String transport) throws MalformedURLException {
		connectType = type;
		
		// The custom handler makes openConnection return an AsyncHttpUrlConnection, which the cast
		// below relies on.
		this.url = new URL(null, url, WnsStreamHandler.getInstance());
		try {
			this.connection = (AsyncHttpUrlConnection)(this.url.openConnection());
			this.connection.setTransport(transport);
			
			// POST
			if (type == 1) {
				this.connection.setDoOutput(true);
				this.connection.setDoInput(true);
			}
			
		} catch (IOException e) {
			
			// On failure connection stays null and the null-guarded methods do nothing.
			WnsLog.errorWithThrowable(TAG, "", e);
		}
	}

	@Override
	public void setTimeout(int timeout) {
		if (connection != null) {
			// Only the read timeout is set, which is the value executeAsync reads.
			connection.setReadTimeout(timeout);
		}
	}

	@Override
	public void addRequestProperty(String field, String newValue) {
		if (requestSent) {
			throw new IllegalStateException("request has been sent.");
		}
		
		if (connection != null) {
			connection.addRequestProperty(field, newValue);
		}
	}

	@Override
	public String getRequestProperty(String field) {
		if (connection != null) {
			return connection.getRequestProperty(field);
		}
		return null;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	@Override
	public int execute(ResponseCallback callback) throws IOException {
		if (requestSent) {
			throw new IllegalStateException("request has been sent.");
		}
		
		if (connection != null) {
			// The flag is set before sending, and execute returns 0 whatever executeAsync returns.
			requestSent = true;
			connection.executeAsync(callback);
		}
		return 0;
	}

}
