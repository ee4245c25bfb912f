/*
 * Turns a network response into at most one call of onData or onError, letting listeners
 * registered in listenersByCode for the code claim it first. onResult checks, in order, for a null
 * response, a nonzero errorCode, a non-success status code and then an empty body; each failure
 * goes through handleError with the matching code.
 */
package com.tencent.qqmusic.business.musicdownload.callback;

import android.os.RemoteException;
import android.util.SparseArray;

import com.tencent.qqmusicplayerprocess.network.RequestSender;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.request.SongListHomeRootCell;

import java.util.List;

public abstract class DownloadCallback extends OnResultListener.Stub {

    public SparseArray<List<SongListHomeRootCell>> listenersByCode = null;

    @Override
    public void onResult(CommonResponse response) throws RemoteException {

        if (response == null) {
            handleError(null, 1200001);
            return;
        }

        if (response.errorCode != 0) {
            handleError(response, response.errorCode);
            return;
        }

        // errorCode is 0 at this point, so a response that isBlockedByPolicy rejects is reported
        // with its status code. Only responses it accepts reach handleBody.
        if (!RequestSender.isSuccessCode(response.statusCode)) {
            handleError(response, response.statusCode);
            return;
        }

        handleBody(response);
    }

    protected void handleBody(CommonResponse response) {
        byte[] data = response.getData();
        if (data == null || data.length == 0) {
            // A null response and an empty body both report code 1200001.
            handleError(response, 1200001);
            return;
        }
        int retCode = response.getRetCode();
        // Bodies look up listeners by the response's retCode, while handleError looks them up by
        // the error code, so one map serves both paths.
        boolean enable = dispatchToListeners(retCode);
        if (enable) {
            return;
        }

        onData(data);
    }

    protected boolean dispatchToListeners(int retCode) {
        if (listenersByCode == null) {
            return false;
        }
        List<SongListHomeRootCell> listeners = listenersByCode.get(retCode);
        if (listeners == null) {
            return false;
        }
        boolean notifyParent = false;
        // Listeners run in list order, up to and including the first one whose isFinal is true; if
        // any of them reports isConsumed the result is true, which suppresses onData or onError.
        for (SongListHomeRootCell listener : listeners) {
            listener.handle();
            if (listener.isConsumed()) {
                notifyParent = true;
            }
            if (listener.isFinal()) {
                break;
            }
        }

        return notifyParent;
    }

    protected void handleError(CommonResponse response, int code) {
        boolean enable = dispatchToListeners(code);
        if (enable) {
            return;
        }
        onError(code);
    }

    protected abstract void onData(byte[] data);

    protected abstract void onError(int errorCode);

}
