package com.tencent.portal;

public interface Call {
    void enqueue(Callback callback);
}
