/*
 * Runs a dedicated handler thread that serializes request sending and result delivery. The
 * constructor starts the thread and binds a MessageHandler to its looper. Message 1 submits a
 * Request to WnsTransferAgent, and the agent's onResponse and onError callbacks post messages 2
 * and 3, so listener callbacks run on this thread after the finish time is stamped. The handler
 * field is static, so constructing a second SenderManager replaces the handler that every instance
 * posts to.
 */
package com.tencent.wns.sender;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.log.Logger;
import com.tencent.wns.client.WnsClient;

public class SenderManager extends HandlerThread implements WnsTransferAgent.TransferListener {

    private WnsTransferAgent transferAgent;

    private WnsClient client;

    private static MessageHandler handler;

    public SenderManager(WnsClient client) {
        super("SenderManager");
        this.client = client;
        transferAgent = new WnsTransferAgent(client, this);
        // getLooper returns null until the thread is running, so start must come before the
        // handler is built.
        this.start();
        handler = new MessageHandler(this.getLooper());
    }

    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // submit a request
                case 1: {
                    Request req = (Request) msg.obj;
                    req.setSendTime();
                    // proxy.cgi requests are sent uncompressed; every other command goes through
                    // sendRequest, which asks for compression.
                    if (req.getCmd().equals("proxy.cgi")) {
                        Logger.error("jdoe", "compressed = false");
                        transferAgent.sendRequestCompressed(req, false);
                    } else {
                        transferAgent.sendRequest(req);
                    }
                    break;
                }

                // response received
                case 2: {
                    RequestResult result = (RequestResult) msg.obj;
                    Request req = result.getRequest();
                    req.setFinishTime();
                    final Response response = result.getResponse();
                    RequestListener2 l = req.getListener();
                    if (l != null) {
                        l.onResponse(req, response);
                    }
                    break;
                }

                // error received
                case 3: {
                    SendError error = (SendError) msg.obj;
                    Request req = error.getRequest();
                    req.setFinishTime();
                    final int errCode = error.getErrCode();
                    final String errMsg = error.getErrMsg();
                    RequestListener2 l = req.getListener();
                    if (l != null) {
                        l.onError(req, errCode, errMsg);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onResponse(Request request, Response response) {
        if (handler == null) {
            Logger.error("SenderManager", "recvData mHandler == null");
        }
        RequestResult result = new RequestResult(request, response);
        // Posting rather than calling the listener directly moves delivery onto this thread,
        // whichever thread the transfer callback ran on.
        Message msg = handler.obtainMessage(2, result);
        return handler.sendMessage(msg);
    }

    @Override
    public boolean onError(Request request, int errCode, String msg) {
        if (handler == null) {
            Logger.error("SenderManager", "onError mHandler == null");
        }
        SendError error = new SendError(request, errCode, msg);
        Message m = handler.obtainMessage(3, error);
        return handler.sendMessage(m);
    }

    @Override
    public void onNotLogin() {

    }

}
