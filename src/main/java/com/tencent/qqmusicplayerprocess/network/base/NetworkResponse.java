/*
 * Holds the raw result of one network call (status code, body bytes and headers), which
 * ResponseDelivery hands to Request.parseNetworkResponse.
 */
package com.tencent.qqmusicplayerprocess.network.base;

import java.util.Map;

/**
 * 网络返回数据包装
 */
public class NetworkResponse {
    /**
     * -1 marks that no status was received; Request.buildResult uses the same value when an
     * exception has no response.
     */
    public int statusCode = -1;
    public byte[] data;
    public Map<String, String> headers;

    public NetworkResponse() {
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    @Override
    public String toString() {
        int dataLength = 0;
        int headerSize = 0;

        if (data != null) {
            dataLength = data.length;
        }

        if (headers != null) {
            headerSize = headers.size();
        }
        return "NetworkResponse{" +
                "statusCode=" + statusCode +
                ",data.length=" + dataLength +
                ",headers.size=" + headerSize +
                "}";
    }
}
