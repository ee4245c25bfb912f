/*
 * Single URL handler that makes every URL opened through it produce an AsyncHttpUrlConnection. The
 * one instance is built by the SingletonHolder's create() and returned by getInstance.
 */
package com.tencent.wns.http;

import com.tencent.base.util.SingletonHolder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class AsyncUrlStreamHandler extends URLStreamHandler
{
	private static final SingletonHolder<AsyncUrlStreamHandler> instance = new SingletonHolder<AsyncUrlStreamHandler>()
	{

		@Override
		protected AsyncUrlStreamHandler create()
		{
			return createInstance();
		}

		protected AsyncUrlStreamHandler createInstance()
		{
			return new AsyncUrlStreamHandler();
		}
	};

	public static AsyncUrlStreamHandler getInstance()
	{
		return instance.get();
	}

	@Override
	protected int getDefaultPort()
	{
		return super.getDefaultPort();
	}

	/**
	 * The scheme is not checked, so any URL opened through this handler becomes an
	 * AsyncHttpUrlConnection; AsyncHttpRequest's cast relies on this.
	 */
	@Override
	protected URLConnection openConnection(URL url) throws IOException
	{
		return new AsyncHttpUrlConnection(url);
	}

	/**
	 * Private, so instances come only from the holder.
	 */
	private AsyncUrlStreamHandler()
	{
	}
}
