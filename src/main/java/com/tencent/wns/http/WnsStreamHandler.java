/*
 * Singleton URLStreamHandler that makes every URL built with it open an AsyncHttpUrlConnection;
 * HttpRequest passes it when constructing its URL.
 */
package com.tencent.wns.http;

import com.tencent.base.util.Lazy;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class WnsStreamHandler extends URLStreamHandler {

	/**
	 * The instance comes from the Lazy holder's get, whose create builds it, and the private
	 * constructor keeps other code from making more.
	 */
	private static final Lazy<WnsStreamHandler> INSTANCE = new Lazy<WnsStreamHandler>() {
		@Override
		protected WnsStreamHandler create() {
			return createHandler();
		}

		protected WnsStreamHandler createHandler() {
			return new WnsStreamHandler();
		}
	};
	
	public static WnsStreamHandler getInstance() {
		return INSTANCE.get();
	}
	
	@Override
	protected int getDefaultPort() {
		return super.getDefaultPort();
	}

	@Override
	protected URLConnection openConnection(URL u) throws IOException {
		return new AsyncHttpUrlConnection(u);
	}

	private WnsStreamHandler() {
	}

}
