package com.tencent.portal;

public interface Callback {
    void onResponse(PortalResponse response);

    void onFailure(Throwable throwable);
}
