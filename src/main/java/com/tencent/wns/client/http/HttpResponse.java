/*
 * Read-only view of an HTTP reply: a multi-valued header map, raw body bytes, content length,
 * status and error codes, and a message.
 */
package com.tencent.wns.client.http;

import java.util.List;
import java.util.Map;

public interface HttpResponse {
    Map<String, List<String>> getHeaderFields();
    byte[] getBody();
    int getContentLength();
    int getErrorCode();
    int getStatusCode();
    String getMessage();
}
