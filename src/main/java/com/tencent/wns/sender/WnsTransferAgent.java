/*
 * Turns a Request into TransferArgs, hands it to WnsClient and routes the outcome back through a
 * TransferListener. sendRequestCompressed prefixes the command, encodes the request, copies its
 * retry, timeout, piece and priority settings, and stores the request itself as the args extra so
 * the shared callback can recover it. handleResponse branches on the WNS code and, when that code
 * is 0, on the business code: login-related codes notify an error and broadcast a relogin intent,
 * -808 may resend once, and other results are parsed into a Response. Replies that decode to no
 * body are also reported as an unpack statistic.
 */
package com.tencent.wns.sender;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.base.AppContext;
import com.tencent.component.log.Logger;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.ReportRecord;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.WnsErrorText;
import com.tencent.wns.ipc.BaseArgs.TransferArgs;
import com.tencent.wns.ipc.BaseArgs.TransferResult;
import com.tencent.wns.ipc.TransferCallbacks;

public class WnsTransferAgent {

    private TransferListener listener;

    private WnsClient client;

    /**
     * One callback serves every send; each request travels in the args extra rather than in
     * callback state.
     */
    private TransferCallbacks.QueryCallback callback = new TransferCallbacks.QueryCallback() {
        @Override
        public void handle(TransferArgs reqArgs, TransferResult transferResult) {
            Request req = (Request) reqArgs.getExtra();
            handleResponse(reqArgs, transferResult, req);
        }
    };

    public static interface TransferListener {

        void onNotLogin();

        boolean onResponse(Request request, Response response);

        boolean onError(Request request, int resultCode, String msg);
    }

    public WnsTransferAgent(WnsClient client, TransferListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public boolean sendRequest(Request request) {
        return sendRequestCompressed(request, true);
    }

    private String buildCommand(Request request) {
        return Request.getCommandPrefix() + request.getCmd();
    }

    public boolean sendRequestCompressed(Request request, boolean needCompress) {
        boolean result = true;
        // A null request yields false without notifying the listener.
        if (request == null) {
            result = false;
        } else {
            String command = buildCommand(request);

            TransferArgs args = new TransferArgs();
            // A missing uid is reported as -603, and handleResponse also treats that code as a
            // lost login.
            if (request.getUid() == null) {
                Logger.error("WnsTransferAgent", "fail to send data, request uid is null, req:" + request);
                notifyError(request, -603, "无登录态，请先登录");
                return false;
            }
            args.setUid(request.getUid());
            // A non-numeric uid leaves the account uin unset, and sending continues.
            try {
                args.setAccountUin(Long.parseLong(request.getUid()));
            } catch (Exception e) {
            }

            // encode returns null on failure, and validatePacket then rejects the send with -101.
            args.setBusiData(request.encode());

            args.setCommand(command);
            args.setNeedCompress(needCompress);
            args.setRetryCount(request.getRequestRetryCount());
            args.setRetryFlag(request.getCanRequestRetryValue());
            args.setRetryPkgId(request.getPkgId());
            args.setTimeout(request.getTimeout());
            args.setTlvFlag(request.isSupportPiece());
            args.setPriority(request.getPriority());
            args.setExtra(request);
            if (!validatePacket(args)) {
                Logger.error("WnsTransferAgent", "fail to send data, check request failed, req:" + request);
                notifyError(request, -101, "参数错误");
                return false;
            }

            // With no client the method still returns true, but nothing is sent and no callback
            // follows.
            if (client != null) {
                client.sendTransfer(args, callback);
            }
        }

        return result;
    }

    /**
     * Requires a non-empty uid, non-null encoded data and a non-empty command.
     */
    private boolean validatePacket(TransferArgs reqArgs) {
        if (TextUtils.isEmpty(reqArgs.getUid())) {
            return false;
        }
        if (reqArgs.getBusiData() == null) {
            return false;
        }
        if (reqArgs.getCommand().length() <= 0) {
            return false;
        }
        return true;
    }

    private void notifyError(Request request, int errCode, String errMsg) {
        if (listener != null) {
            listener.onError(request, errCode, errMsg);
        }
    }

    private void handleResponse(TransferArgs reqArgs, TransferResult transferResult, Request request) {
        int wnsCode = transferResult.getWnsCode();
        // A WNS code of 0 means the transfer itself worked, and bizCode then carries the server's
        // business result.
        if (wnsCode == 0) {
            int bizCode = transferResult.getBizCode();
            Logger.info("WnsTransferAgent", "transfer succeed bizCode:" + transferResult.getBizCode() + ", wnsCode:"
                    + transferResult.getWnsCode() + ", req:" + request);
            // -4002 calls onNotLogin and broadcasts a relogin, but the request's listener gets
            // neither onResponse nor onError.
            if (bizCode == -4002) {
                handleNotLogin(request);
            } else if (bizCode == -4001) {
                String errorMsg = WnsErrorText.getErrorText(bizCode);
                notifyError(request, bizCode, errorMsg);
                Logger.info("WnsTransferAgent", "need re-login :" + bizCode + ", errorMsg:" + errorMsg + ", req:"
                        + request);
            } else if (bizCode == -10013) {
                String errorMsg = WnsErrorText.getErrorText(bizCode, transferResult.getBizMsg());
                notifyError(request, bizCode, errorMsg);
                sendReloginBroadcast(errorMsg);
                Logger.info("WnsTransferAgent", "need re-login :" + bizCode + ", errorMsg:" + errorMsg + ", req:"
                        + request);
            } else {
                // Any other business code, including non-zero ones, is delivered as a Response
                // carrying that code; parseResponse may change it to -604 if decoding fails.
                Response response = request.parseResponse(transferResult.getBizBuffer(), bizCode,
                        transferResult.isTlv(), transferResult.isHasNext());
                if (listener != null) {
                    listener.onResponse(request, response);
                }

                reportUnpackStat(request, response, reqArgs.getBusiData(), transferResult.getBizBuffer());
            }
        } else {
            String errorMsg = WnsErrorText.getErrorText(wnsCode, transferResult.getBizMsg());
            Logger.error("WnsTransferAgent", "transfer failed errCode:" + wnsCode + ", errorMsg:" + errorMsg
                    + ", req:" + request);

            switch (wnsCode) {
                // login state lost: report the error and ask for a new login
                case 1950:
                case 1951:
                case 1952:
                case 1953:
                case 1941:
                case -603:
                    // Code 1952 or an "invalid refresh_token" message replaces the text with a
                    // notice that the account was logged in on another phone.
                    if (wnsCode == 1952
                            || (errorMsg != null && errorMsg.equals("invalid refresh_token"))) {
                        errorMsg = "你的账号在另一台手机登录，导致登录态失效，请重新登录";
                    }
                    notifyError(request, wnsCode, errorMsg);
                    sendReloginBroadcast(errorMsg);
                    break;
                // unstable network: retry type 0 requests once
                case -808:
                    // Only type 0 requests retry, and only once: retryCount starts at 0, the first
                    // -808 raises it to 1 and resends, and a second -808 fails with the error.
                    if (request.getType() == 0 && request.getRetryCount() < 1) {
                        request.incrementRetryCount();
                        Logger.info("WnsTransferAgent", "transfer succeed but network unstable, retry req:"
                                + request);
                        // The resend always asks for compression, even if the first send was an
                        // uncompressed proxy.cgi request.
                        sendRequest(request);
                    } else {
                        Logger.info("WnsTransferAgent",
                                "transfer succeed but network unstable, reach max retry count, req:" + request);
                        notifyError(request, wnsCode, errorMsg);
                    }
                    break;
                default:
                    notifyError(request, wnsCode, errorMsg);
            }
        }
    }

    private void handleNotLogin(Request request) {

        if (listener != null) {
            listener.onNotLogin();
        }
        sendReloginBroadcast("not login");
    }

    /**
     * A local broadcast only reaches receivers registered for this action inside the app's own
     * process.
     */
    private void sendReloginBroadcast(String errorMsg) {
        Intent intent = new Intent("login_action_need_relogin");
        intent.putExtra("login_extra_relogin_msg", errorMsg);
        LocalBroadcastManager.getInstance(AppContext.getApplicationContext()).sendBroadcast(intent);
    }

    private void reportUnpackStat(Request request, Response response, byte[] busidata, byte[] bizBuffer) {
        // Skips the report when either the request or the reply had no bytes.
        if (request == null || response == null || busidata == null || busidata.length == 0 || bizBuffer == null
                || bizBuffer.length == 0) {
            return;
        }
        final byte[] cachedData = request.getCachedData();
        // Cached requests are never decoded, and a non-null body means decoding worked, so only a
        // reply that decoded to no body is reported.
        if (cachedData != null && cachedData.length != 0 || response.getBody() != null) {
            return;
        }

        // Fills the record with a fixed event name, the uid, the full prefixed command, and the
        // byte sizes of the request and the reply.
        ReportRecord r = AccessCollector.getInstance().newReport();
        r.put(0, "wns.jce.unpack");
        r.put(2, 777);
        r.put(4, request.getUid());
        r.put(13, buildCommand(request));
        r.put(6, busidata.length);
        r.put(7, bizBuffer.length);
        r.put(5, 0L);
        AccessCollector.getInstance().reportData(r, true);

        AccessCollector.getInstance().flush();
    }
}
