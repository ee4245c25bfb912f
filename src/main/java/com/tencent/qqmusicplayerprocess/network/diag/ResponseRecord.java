package com.tencent.qqmusicplayerprocess.network.diag;

import com.tencent.qqmusicplayerprocess.network.request.NetworkException;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.request.NetworkResponse;

import java.util.ArrayDeque;

/**
 * One request's outcome queued for NetworkInfoWriter: the request and either its response or its
 * error. Records are pooled: obtain() one, recycle() it once written.
 */
final class ResponseRecord {
    private static final int MAX_POOL = 10;
    private static final ArrayDeque<ResponseRecord> pool = new ArrayDeque<>();

    NetworkRequest2 request;
    NetworkResponse response;
    NetworkException error;

    static ResponseRecord obtain() {
        synchronized (pool) {
            ResponseRecord record = pool.poll();
            return record != null ? record : new ResponseRecord();
        }
    }

    void recycle() {
        request = null;
        response = null;
        error = null;
        synchronized (pool) {
            if (pool.size() < MAX_POOL) {
                pool.push(this);
            }
        }
    }
}
