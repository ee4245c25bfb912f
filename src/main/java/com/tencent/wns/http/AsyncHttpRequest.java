/*
 * Wraps an HTTP request that runs asynchronously. The URL is built with AsyncUrlStreamHandler, so
 * opening it yields an AsyncHttpUrlConnection that the request configures. Headers and parameters
 * are set first, and then execute hands a listener to the connection's executeAsync. The sent flag
 * makes each request a one-shot: after execute, further headers, parameters or executions throw
 * IllegalStateException.
 */
package com.tencent.wns.http;

import com.tencent.wns.client.inte.WnsAsyncHttpRequest;
import com.tencent.wns.client.log.WnsLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class AsyncHttpRequest implements WnsAsyncHttpRequest
{
	public static final String TAG = "c";
	private int requestMethod = 0;
	private URL url = null;
	private AsyncHttpUrlConnection connection = null;
	/**
	 * Becomes true in execute and is never reset. addRequestProperty, setParams and execute check
	 * it; setTimeout and getOutputStream do not.
	 */
	private boolean sent = false;

	/**
	 * The cast depends on AsyncUrlStreamHandler.openConnection returning AsyncHttpUrlConnection
	 * for every URL. For method 1, both output and input are enabled so that a body can be written
	 * through getOutputStream.
	 */
	public AsyncHttpRequest(int rm, String url, String userAgent) throws MalformedURLException
	{
		requestMethod = rm;
		this.url = new URL(null, url, AsyncUrlStreamHandler.getInstance());

		try
		{
			this.connection = (AsyncHttpUrlConnection) this.url.openConnection();
			this.connection.setUserAgent(userAgent);
			// 1 = POST
			if (rm == 1)
			{
				connection.setDoOutput(true);
				connection.setDoInput(true);
			}
		}
		catch (IOException e)
		{
			// If opening fails, connection stays null and the setters then quietly do nothing,
			// while getOutputStream and execute throw IOException.
			WnsLogger.error(TAG, "", e);
		}
	}

	/**
	 * Only the read timeout is set, and it may still be changed after execute because this method
	 * does not check sent.
	 */
	@Override
	public void setTimeout(int timeout)
	{
		if (connection != null)
		{
			// HttpURLConnection use readTimeout as socket timeout
			connection.setReadTimeout(timeout);
		}
	}

	@Override
	public void addRequestProperty(String field, String newValue)
	{
		if (sent)
		{
			throw new IllegalStateException("request has been sent.");
		}

		if (this.connection != null)
		{
			this.connection.addRequestProperty(field, newValue);
		}
	}

	@Override
	public String getRequestProperty(String field)
	{
		if (this.connection != null)
		{
			return this.connection.getRequestProperty(field);
		}
		return null;
	}

	@Override
	public int getRequestMethod()
	{
		return requestMethod;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		if (this.connection == null)
		{
			throw new IOException("connection not opened");
		}
		return this.connection.getOutputStream();
	}

	@Override
	public void setParams(String k, String v)
	{
		if (sent)
		{
			throw new IllegalStateException("request has been sent.");
		}
		if (this.connection != null)
		{
			this.connection.setParams(k, v);
		}
	}

	/**
	 * sent is set before executeAsync runs, so if that call throws, the same request still cannot
	 * be executed again. On success this always returns 0; results reach the caller through the
	 * listener.
	 */
	@Override
	public int execute(final Listener listener) throws IOException
	{
		if (sent)
		{
			throw new IllegalStateException("request has been sent.");
		}

		if (this.connection == null)
		{
			throw new IOException("connection not opened");
		}

		sent = true;
		this.connection.executeAsync(listener);
		return 0;
	}
}
