/*
 * Holds the raw result of one network exchange: status code, body bytes and single-valued headers.
 * The no-arg constructor leaves statusCode at -1 and data and headers null.
 */
package com.tencent.qqmusicplayerprocess.network.request;

import java.util.Map;

/**
 * 网络请求的响应结果
 */
public class NetworkResponse {
    /**
     * 错误码
     */
    public int statusCode = -1;
    /**
     * 返回data
     */
    public byte[] data = null;
    /**
     * 返回header
     */
    public Map<String, String> headers = null;

    public NetworkResponse() {
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Reports sizes only, never content, and counts null data or headers as zero, e.g.
        // "statusCode=200,data.length=0,headers.size=0".
        int dataLength = data != null ? data.length : 0;
        int headerSize = headers != null ? headers.size() : 0;
        return "NetworkResponse{statusCode=" + statusCode + ",data.length=" + dataLength + ",headers.size=" + headerSize + "}";
    }
}
