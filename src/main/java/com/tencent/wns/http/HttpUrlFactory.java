/*
 * Checks a URL string and builds an HttpRequest for it.
 */
package com.tencent.wns.http;

import android.text.TextUtils;

import com.tencent.wns.client.http.HttpConnection;

import java.net.MalformedURLException;

public class HttpUrlFactory {

	public static HttpConnection createConnection(int type, String url,
			String transport) throws MalformedURLException {
		if (TextUtils.isEmpty(url)) {
			throw new MalformedURLException("url is empty.");
		}

		// The prefix check is case-sensitive, so https and upper-case schemes are rejected.
		if(!url.startsWith("http://")) {
			throw new MalformedURLException("not support the https protocol.");
		}
		
		return new HttpRequest(type, url, transport);	
	}

}
