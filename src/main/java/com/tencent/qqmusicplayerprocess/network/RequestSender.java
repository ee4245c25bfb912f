/*
 * Entry point that runs requests off the caller's thread. send queues dispatchRequest on a
 * priority thread pool. dispatchRequest rejects the request, with a synthetic error response, on a
 * broken network, in offline mode, or for a frozen cmd 400. Otherwise routeRequest either holds it
 * in pendingRequests or passes it to RequestQueue. Held requests leave the list through
 * flushBlockedRequests or cancel; access to the list is synchronized on the list itself.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.Bundle;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.e.a.manager.FrozenRequestManager;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.text.StringUtils;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;
import com.tencent.qqmusic.module.common.util.ListUtils;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.tencent.qqmusicplayerprocess.network.request.RequestQueue;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkCodeHelper;
import com.tencent.qqmusicplayerprocess.network.diag.NetworkLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;

public class RequestSender {

    /**
     * Built once when the class loads, from Cyclone.config.frozen.
     */
    public static final FrozenRequestManager offlineChecker = new FrozenRequestManager(Cyclone.config.frozen);

    /**
     * Requests held while the request block is active; all changes happen inside synchronized
     * (pendingRequests).
     */
    private static final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    public static void reportSimpleError(int code) {
        reportError(code, "", 0);
    }

    /**
     * Forwards the same code to both CgiConfig and the WNS adapter.
     */
    public static void reportError(int code, String msg, int state) {
        CgiConfig.setHostType(code);
        Cyclone.adapter.wns.setHostType(code, msg, state);
    }

    /**
     * @return requestId
     */
    public static int send(final NetworkRequest2 request, final OnResultListener listener) {
        // A null request returns 0 and starts nothing.
        if (request == null) {
            return 0;
        }

        final PriorityThreadPool executor;
        if (request.priority == 4) {
            executor = Cyclone.thread.getReq();
        } else {
            executor = Cyclone.thread.getReq();
        }

        executor.submit(new PriorityThreadPool.Job<Object>() {
            @Override
            public Object run(PriorityThreadPool.JobContext jc) {
                dispatchRequest(request, listener);
                return null;
            }
        });

        // Returns right after submitting; the request has not run yet, and its id can already be
        // passed to cancel.
        return request.requestId;
    }

    /**
     * 取消一个网络请求
     *
     * @param requestId 请求id
     */
    public static void cancel(int requestId) {
        // Checks held requests first; only a request that is not held is cancelled in
        // RequestQueue.
        if (!removeBlockedRequest(requestId)) {
            RequestQueue.getInstance().cancel(requestId);
        } else {
            NetworkLog.logInfoWithRid(requestId, "Network", "[cancel] cancel session block request");
        }
    }

    /**
     * 处理被 block 的请求
     */
    public static void flushBlockedRequests() {
        // Cheap check without the lock; it is repeated under the lock because the list can change
        // in between.
        if (ListUtils.isEmpty(pendingRequests)) {
            return;
        }

        if (!Cyclone.controller.reqBlock.canUnBlock()) {
            NetworkLog.logError("Network", "[sendSessionBlockedRequest] Session is invalid.");
            return;
        }

        synchronized (pendingRequests) {
            if (ListUtils.isEmpty(pendingRequests)) {
                return;
            }

            for (PendingRequest pendingRequest : pendingRequests) {
                NetworkLog.logInfoWithRid(pendingRequest.request.requestId, "Network", "[tryUnblockRequests] url: %s", pendingRequest.request.finalUrl);
                // Each request goes back through send, so dispatchRequest repeats the network and
                // offline checks for it.
                send(pendingRequest.request, pendingRequest.listener);
            }

            pendingRequests.clear();
        }
    }

    /**
     * The three handle helpers build a response with statusCode -1 and put the api string in
     * errorMessage, so CgiRequestCallback reports them through its HTTP-status-error branch. An
     * exception thrown by the listener is logged and not passed on, so the worker thread
     * continues.
     */
    public static void handleNetworkBroken(int requestId, OnResultListener listener, String api, Bundle from) {
        NetworkLog.logErrorWithRid(requestId, "Network", "[handleNetworkBroken] Network is broken(%s), request discarded.", api);
        if (listener != null) {
            try {
                listener.onResult(new CommonResponse(requestId, -1, 1100008, api, from));
            } catch (Exception e) {
                NetworkLog.logErrorWithRidAlt(requestId, "Network", "[handleNetworkBroken] %s, %s", NetworkLog.getStackTraceString(e), api);
            }
        }
    }

    public static void handleLogicError(int requestId, OnResultListener listener, String api, Bundle from) {
        NetworkLog.logErrorWithRidAlt(requestId, "Network", "[handleLogicError] Logic error(%s), request canceled.", api);
        if (listener != null) {
            try {
                listener.onResult(new CommonResponse(requestId, -1, 1100005, api, from));
            } catch (Exception e) {
                NetworkLog.logErrorWithRidAlt(requestId, "Network", "[handleLogicError] %s, %s", NetworkLog.getStackTraceString(e), api);
            }
        }
    }

    public static void handleError(int requestId, OnResultListener listener, int code, String api, Bundle from) {
        NetworkLog.logErrorWithRidAlt(requestId, "Network", "[handleError] (%s), request canceled.", api);
        if (listener != null) {
            try {
                listener.onResult(new CommonResponse(requestId, -1, code, api, from));
            } catch (Exception e) {
                NetworkLog.logErrorWithRidAlt(requestId, "Network", "[handleError] %s, %s", NetworkLog.getStackTraceString(e), api);
            }
        }
    }

    public static boolean isSuccessCode(int code) {
        return NetworkCodeHelper.isSuccessStatus(code);
    }

    public static long getWid() {
        return Cyclone.adapter.wns.wnsId.get();
    }

    /**
     * 是否是权限异常
     * ConnectException [Permission denied]
     * SocketException [socket failed: EACCES (Permission denied)]
     */
  public static boolean isPermissionDenied(Exception e) {
    return Cyclone.env.permissionEnabled && ((e instanceof ConnectException && containsMessage(
        e, "Permission denied")) || (e instanceof SocketException && containsMessage(
        e,
        "socket failed: EACCES (Permission denied)")));
  }

    public static boolean containsMessage(Exception e, String content) {
        // A null exception is searched as an empty string, so it never matches.
        return StringUtils.contains(e != null ? e.toString() : "", content);
    }

    private static void dispatchRequest(NetworkRequest2 request, OnResultListener listener) {
        NetworkLog.logInfoWithRid(request.requestId, "Network", "[syncRequest] method=%d, url=%s", request.method, request.finalUrl);

        // A network type of 1000 is handled as a broken network.
        if (NetworkManager.getNetworkObserver().getNetWorkType() == 1000) {
            handleNetworkBroken(request.requestId, listener, "syncRequest", request.extras);
            return;
        }

        if (Cyclone.controller.reqBlock.offlineMode(request)) {
            handleLogicError(request.requestId, listener, "Restricted with offline mode:", request.extras);
            return;
        }

        // 离线模式清单列表简易控制
        if (offlineChecker.frozen() && request.cmd == 400) {
            handleError(request.requestId, listener, 1200008, "Restricted with offline mode:", request.extras);
            return;
        }

        routeRequest(request, listener);
    }

    /**
     * When reqBlock.blockRequest() returns false, the request is held. Otherwise the held requests
     * are first resubmitted through send and this request is added to RequestQueue.
     */
    private static void routeRequest(NetworkRequest2 request, OnResultListener listener) {
        if (!Cyclone.controller.reqBlock.blockRequest()) {
            blockRequest(request, listener);
        } else {
            // 处理被挂起的请求
            flushBlockedRequests();

            RequestQueue.getInstance().add(request, listener);
        }
    }

    private static void blockRequest(NetworkRequest2 request, OnResultListener listener) {
        NetworkLog.logInfoWithRid(request.requestId, "Network", "[blockRequest] Request blocked.");
        synchronized (pendingRequests) {
            pendingRequests.add(new PendingRequest(request, listener));
        }
    }

    /**
     * Removes the first held request with a matching id and returns true; returns false when
     * nothing matches.
     */
    private static boolean removeBlockedRequest(int requestId) {
        if (ListUtils.isEmpty(pendingRequests)) {
            return false;
        }

        synchronized (pendingRequests) {
            if (ListUtils.isEmpty(pendingRequests)) {
                return false;
            }

            Iterator<PendingRequest> it = pendingRequests.iterator();
            while (it.hasNext()) {
                PendingRequest next = it.next();
                if (next.request.requestId == requestId) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a two-packet ping with a 1-second deadline. An exit code of 0 means reachable. A
     * non-zero exit code still counts as reachable unless the output contains "100% packet loss".
     * An IO error or an interruption returns false, and the process is destroyed in every case.
     */
    public static boolean pingHost(String host) {
        Process process = null;
        try {
            // host is passed as a single argument so it cannot add options to ping
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "2", "-w", "1", String.valueOf(host)});

            StringBuilder result = new StringBuilder();
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

            if (process.waitFor() == 0) {
                return true;
            }

            int index = result.indexOf("100% packet loss");
            return index == -1;
        } catch (IOException | InterruptedException e) {
            CycloneLog.logger.e("Network", "[ping]", e);
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * Pairs a held request with its listener until it is resubmitted or cancelled.
     */
    private static class PendingRequest {

    public NetworkRequest2 request;
    public OnResultListener listener;

    PendingRequest(NetworkRequest2 request, OnResultListener listener) {
      this.request = request;
      this.listener = listener;
    }
  }
}
