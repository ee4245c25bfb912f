package com.tencent.qqmusicplayerprocess.network.diag;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.cgi.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.io.NetworkCodes;

/**
 * Sorts the stack's result codes: HTTP success, a broken network, a failed connection, a WNS
 * code; whether a failed attempt may go again on another host; and the feedback code given to the
 * HTTP DNS table (0 ok, 1 failed, 2 network broken, 3 connect failed).
 */
public final class NetworkCodeHelper {
    private NetworkCodeHelper() {
    }

    public static boolean isSuccessStatus(int httpStatus) {
        return httpStatus >= 200 && httpStatus < 300;
    }

    public static boolean isNetBroken(int errorCode) {
        return NetworkCodes.isNetworkError(errorCode);
    }

    public static boolean isConnectError(int errorCode) {
        return errorCode == 1100014 || errorCode == 1100013 || errorCode == 1000003;
    }

    public static boolean isWnsError(int errorCode) {
        return errorCode >= Cyclone.adapter.wns.wnsCodeOffset;
    }

    public static boolean needRetry(CgiRequest request, CommonResponse response) {
        return response.errorCode != 0 && !isNetBroken(response.errorCode) || response.statusCode >= 500;
    }

    public static int formatToFeedback(CommonResponse response) {
        if (response.errorCode == 0 && isSuccessStatus(response.statusCode)) {
            return 0;
        }
        if (isNetBroken(response.errorCode)) {
            return 2;
        }
        return isConnectError(response.errorCode) ? 3 : 1;
    }
}
