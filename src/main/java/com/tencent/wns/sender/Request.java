/*
 * Abstract base for a command request sent over the WNS transfer path. It carries the routing and
 * retry settings that WnsTransferAgent reads, the listener that SenderManager calls back, and a
 * JCE body. encode builds a utf8 UniAttribute packet with the host uid under uidKey, any keys a
 * subclass adds in fillPacket, and the body under the command name; it returns cachedData instead
 * when that is non-empty. parseResponse mirrors this by decoding the reply packet and reading the
 * body back under the same key. setSendTime and setFinishTime stamp the wall clock around each
 * exchange.
 */
package com.tencent.wns.sender;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.tencent.component.log.Logger;

import java.lang.ref.WeakReference;

public abstract class Request {

    protected byte priority;

    protected int requestRetryCount;

    protected boolean canRequestRetry;

    protected long pkgId;

    private boolean supportPiece;

    protected int timeout;

    private int retryCount;

    private String uid;

    private String hostUid;

    private RequestListener2 listener;

    private WeakReference<Object> errorListener;

    private String cmd;

    public JceStruct body;

    /**
     * WnsTransferAgent prepends this to getCmd() to form the wire command, e.g. cmd "user.info"
     * becomes "kg.user.info".
     */
    public static String commandPrefix = "kg.";

    public static String uidKey = "hostuid";

    /**
     * When non-empty, encode returns these bytes unchanged, and parseResponse stores the raw reply
     * instead of decoding it.
     */
    private byte[] cachedData;

    private int requestType;

    private int type;

    private long sendTime;

    private long finishTime;

    public static String getCommandPrefix() {
        return commandPrefix;
    }

    public RequestListener2 getListener() {
        return listener;
    }

    public String getCmd() {
        return cmd;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Hook for subclasses to add extra packet keys; encode calls it after the uid key is set and
     * before the body is added.
     */
    public void fillPacket(UniAttribute packet) {

    }

    public byte[] encode() {
        if (cachedData != null && cachedData.length != 0) {
            return cachedData;
        }
        try {
            UniAttribute packet = new UniAttribute();
            packet.setEncodeName("utf8");
            packet.put(uidKey, TextUtils.isEmpty(hostUid) ? "" : hostUid);
            fillPacket(packet);
            if (body != null && cmd != null && cmd.length() > 0) {
                // The proxy.cgi command stores its body under the key "cgi", and every other
                // command uses its own name as the key; parseResponse reads the body back with the
                // same rule.
                packet.put(cmd.equals("proxy.cgi") ? "cgi" : cmd, body);
            }
            return packet.encode();
        } catch (Exception e) {
            // Any encoding failure is logged and null is returned, which validatePacket in
            // WnsTransferAgent then rejects with -101.
            Logger.error("Request", "ERROR:", e);
        }
        return null;
    }

    public Response parseResponse(byte[] responseData, int resultCode, boolean isTlv, boolean hasNext) {
        Response response = new Response();
        response.setHasNext(hasNext);
        response.setTlv(isTlv);
        response.setResultCode(resultCode);
        if (cachedData != null && cachedData.length != 0) {
            response.setResponseData(responseData);
            return response;
        }
        UniAttribute packet = new UniAttribute();
        packet.setEncodeName("utf8");
        if (responseData != null) {
            try {
                packet.decode(responseData);
                if (packet.containsKey("msg")) {
                    response.setMessage((String) packet.get("msg"));
                }
                // A null cmd or a value of the wrong type throws here, and the catch below handles
                // it as a decode failure.
                response.setBody((JceStruct) packet.get(cmd.equals("proxy.cgi") ? "cgi" : cmd));
            } catch (Throwable e) {
                // -604 marks a reply that could not be decoded; the packet is still attached to
                // the response below.
                response.setResultCode(-604);
                Logger.error("Request", toString() + " decode failed!!!", e);
            }
        }
        response.setDecodedPacket(packet);
        return response;
    }

    public byte[] getCachedData() {
        return cachedData;
    }

    public int getRequestRetryCount() {
        return this.requestRetryCount;
    }

    public boolean isCanRequestRetry() {
        return this.canRequestRetry;
    }

    /**
     * Maps the flag to 1 or 0 for TransferArgs.setRetryFlag.
     */
    public short getCanRequestRetryValue() {
        return (short) (isCanRequestRetry() ? 1 : 0);
    }

    public long getPkgId() {
        return pkgId;
    }

    public boolean isSupportPiece() {
        return supportPiece;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte getPriority() {
        return priority;
    }

    public int getType() {
        return this.type;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int incrementRetryCount() {
        // Returns the count before the increment, e.g. 0 on the first retry while the field
        // becomes 1.
        return retryCount++;
    }

    public void setSendTime() {
        this.sendTime = System.currentTimeMillis();
    }

    public void setFinishTime() {
        this.finishTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Request [mPriority=" + priority + ", mRequestRetryCount=" + requestRetryCount
                + ", mCanRequestRetry=" + canRequestRetry + ", mPkgId=" + pkgId
                + ", mIsSupportPiece=" + supportPiece + ", mTimeout=" + timeout + ", mCmd=" + cmd
                + ", mListener=" + listener + ", mErrorListener=" + errorListener + ", mUid=" + uid
                + ", req=" + body +
                ", mRequestType=" + requestType + ", mType=" + type + "]";
    }
}
