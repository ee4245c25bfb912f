package com.tencent.wns.client.inte;

import java.util.List;
import java.util.Map;

/**
 * <strong>【此类一般不需要改动】</strong><br>
 * <br>
 * HTTP响应
 */
public interface WnsAsyncHttpResponse {

    /**
     * 获取response返回的WNS码
     */
    int getWnsCode();

    /**
     * 获取response返回的WNS子码
     */
    int getWnsSubCode();

    /**
     * 获取response返回的WNS信息
     */
    String getWnsMessage();

    /**
     * 获取HTTP返回码
     */
    int getHttpResponseCode();

    /**
     * 获取报头
     */
    String getHeaderField(String key);

    /**
     * 获取内容的长度
     */
    int getContentLength();

    /**
     * 以二进制的形式获取内容
     */
    byte[] getContent();

    /**
     * 以{@link Map}形式获取请求的报头的key和value
     */
    Map<String, List<String>> getHeaderFields();

}
