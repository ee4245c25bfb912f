/*
 * Pairs a request with its response so SenderManager can pass both in one handler message.
 */
package com.tencent.wns.sender;

public class RequestResult {

    private Request request;
    private Response response;

    public RequestResult(Request request, Response response) {
        this.request = request;
        this.response = response;
    }

    public Request getRequest() {
        return this.request;
    }

    public Response getResponse() {
        return this.response;
    }
}
