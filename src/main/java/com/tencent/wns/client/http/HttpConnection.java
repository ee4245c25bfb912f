/*
 * Contract for one HTTP exchange: callers set headers and a timeout in milliseconds, may write a
 * body through the output stream, then execute, which hands an HttpResponse to the callback.
 */
package com.tencent.wns.client.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpConnection {

    public interface ResponseCallback {
        void onResponse(HttpResponse response);
    }

    public String getRequestProperty(String key);
    public void addRequestProperty(String key, String value);
    public int execute(ResponseCallback callback) throws IOException;
    public OutputStream getOutputStream() throws IOException;
    public void setTimeout(int ms);
}
