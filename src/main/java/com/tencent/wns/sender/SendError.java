/*
 * Bundles a failed request with its error code and message so SenderManager can pass them as one
 * handler message.
 */
package com.tencent.wns.sender;

public class SendError {

    private Request request;
    private int errCode;
    private String errMsg;

    public SendError(Request request, int errCode, String errMsg) {
        this.request = request;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public Request getRequest() {
        return request;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
