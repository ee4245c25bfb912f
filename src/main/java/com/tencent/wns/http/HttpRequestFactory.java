/*
 * Static helpers for turning strings into URLs that use UrlStreamHandler and for building
 * asynchronous requests.
 */
package com.tencent.wns.http;

import android.text.TextUtils;

import com.tencent.wns.client.inte.WnsAsyncHttpRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequestFactory
{
	/**
	 * Returns null instead of throwing when the string is null or empty.
	 */
	public static URL toUrl(String url) throws MalformedURLException
	{
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		return new URL(null, url, UrlStreamHandler.getInstance());
	}

	public static WnsAsyncHttpRequest createWnsAsyncHttpRequest(int requestMethod, String url, String userAgent) throws MalformedURLException
	{
		if (TextUtils.isEmpty(url))
		{
			throw new MalformedURLException("url is empty.");
		}
		else if (!url.startsWith("http://"))
		{
			throw new MalformedURLException("not support the https protocol.");
		}
		return new AsyncHttpRequest(requestMethod, url, userAgent);
	}
}
