/*
 * Holds what parseResponse derived from a reply: the result code, an optional server message, the
 * decoded JCE body and packet, the tlv and has-next flags, and, for requests with cached data, the
 * undecoded bytes.
 */
package com.tencent.wns.sender;

import com.qq.taf.jce.JceStruct;

public class Response {

    private int resultCode;

    private String message;

    private JceStruct body;

    private boolean tlv;

    private boolean hasNext;

    /**
     * Set to the UniAttribute packet even when decoding failed or the reply had no data.
     */
    private Object decodedPacket;

    private byte[] responseData;

    public Response() {
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDecodedPacket(Object decodedPacket) {
        this.decodedPacket = decodedPacket;
    }

    public JceStruct getBody() {
        return body;
    }

    public void setBody(JceStruct body) {
        this.body = body;
    }

    public void setTlv(boolean tlv) {
        this.tlv = tlv;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setResponseData(byte[] responseData) {
        this.responseData = responseData;
    }
}
