package com.tencent.qqmusic.business.musicdownload.protocol;

import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;

/**
 * Base of the listeners that split a CommonResponse into success and error: a transport error
 * (errorCode) or a non-2xx status goes to onError; otherwise the raw body goes to onRawResponse
 * (by default onSuccess) and then the whole response to onResponse.
 */
public abstract class OnResponseListener extends OnResultListener.Stub {

    @Override
    public void onResult(CommonResponse response) {
        if (response.errorCode != 0) {
            dispatchError(response, response.errorCode);
            return;
        }
        if (response.statusCode < 200 || response.statusCode >= 300) {
            dispatchError(response, response.statusCode);
            return;
        }
        byte[] data = response.getData();
        if (data != null) {
            onRawResponse(data);
        }
        onResponse(response);
    }

    protected void onRawResponse(byte[] data) {
        onSuccess(data);
    }

    protected void onResponse(CommonResponse response) {
    }

    protected void onSuccess(byte[] data) {
    }

    protected abstract void onError(int errorCode);

    protected final void dispatchError(CommonResponse response, int errorCode) {
        onError(errorCode);
    }

    /**
     * A module code the listener handles itself; the response then goes no further.
     */
    protected boolean interceptModuleCode(int code) {
        return false;
    }
}
