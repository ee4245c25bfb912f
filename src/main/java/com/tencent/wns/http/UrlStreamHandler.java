/*
 * Single URL handler that chooses the connection class for each URL based on its scheme.
 */
package com.tencent.wns.http;

import com.tencent.base.util.SingletonHolder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class UrlStreamHandler extends URLStreamHandler {
    private static final SingletonHolder<UrlStreamHandler> instance = new SingletonHolder<UrlStreamHandler>() {

        @Override
        protected UrlStreamHandler create() {
            return createInstance();
        }

        protected UrlStreamHandler createInstance() {
            return new UrlStreamHandler();
        }
    };

    public static UrlStreamHandler getInstance() {
        return instance.get();
    }

    @Override
    protected int getDefaultPort() {
        return super.getDefaultPort();
    }

    /**
     * The scheme comparison ignores case, so "HTTPS" also gets SecureHttpUrlConnection. Every
     * other scheme, not just http, gets BaseHttpUrlConnection.
     */
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if ("https".equalsIgnoreCase(url.getProtocol())) {
            return new SecureHttpUrlConnection(url);
        } else {
            return new BaseHttpUrlConnection(url);
        }
    }

    private UrlStreamHandler() {
    }
}
