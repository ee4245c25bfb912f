/*
 * Response handed back for an asynchronous HTTP request. Status codes and messages come from the
 * WNS transfer result, headers come from the connection, and the body is supplied afterwards
 * through setContent.
 */
package com.tencent.wns.http;

import com.tencent.wns.client.inte.IWnsResult;
import com.tencent.wns.client.inte.WnsAsyncHttpResponse;

import java.util.List;
import java.util.Map;

public class AsyncHttpResponse implements WnsAsyncHttpResponse
{
	/**
	 * Starts as an empty array. If setContent(null) is called, getContentLength reports 0 while
	 * getContent returns null.
	 */
	private byte[] content = new byte[0];
	private AsyncHttpUrlConnection connection = null;
	private IWnsResult.IWnsTransferResult transferResult = null;

	/**
	 * The code and message getters call transferResult without a null check, so it has to be
	 * non-null for them to work.
	 */
	public AsyncHttpResponse(AsyncHttpUrlConnection conn, IWnsResult.IWnsTransferResult transferResult)
	{
		connection = conn;
		this.transferResult = transferResult;
	}

	@Override
	public int getWnsCode()
	{
		return transferResult.getWnsCode();
	}

	@Override
	public int getWnsSubCode()
	{
		return transferResult.getWnsSubCode();
	}

	/**
	 * Any nonzero WNS code is reported as HTTP 503. Otherwise the business code is passed through,
	 * so a WNS code of 0 with a business code of 404 gives 404.
	 */
	@Override
	public int getHttpResponseCode()
	{
		if (transferResult.getWnsCode() != 0)
		{
			return 503;
		}
		return transferResult.getBizCode();
	}

	@Override
	public int getContentLength()
	{
		return content != null ? content.length : 0;
	}

	@Override
	public byte[] getContent()
	{
		return content;
	}

	@Override
	public String getWnsMessage()
	{
		return transferResult.getErrMsg();
	}

	@Override
	public String getHeaderField(String key)
	{
		return connection != null ? connection.getHeaderField(key) : null;
	}

	@Override
	public Map<String, List<String>> getHeaderFields()
	{
		return connection != null ? connection.getHeaderFields() : null;
	}

	public void setContent(byte[] bytes)
	{
		content = bytes;
	}
}
