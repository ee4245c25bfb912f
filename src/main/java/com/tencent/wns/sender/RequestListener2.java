/*
 * Callbacks that the owner of a Request receives on the SenderManager thread for each reply or
 * error.
 */
package com.tencent.wns.sender;

public interface RequestListener2 {

    public boolean onResponse(Request request, Response response);

    public boolean onError(Request request, int errCode, String msg);
}
