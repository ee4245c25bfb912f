/*
 * Base model for parsed CGI bodies. code starts at 100, so an object whose code is never set is
 * reported as an error by CgiRequestCallback. validate and isDataNeeded are subclass hooks.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.Bundle;

import java.io.Serializable;

public class CgiResponse<T> implements Serializable {

    public int code = 100;
    public T data = null;
    public Bundle extras;

    protected void validate() throws InvalidResponseException {
    }

    protected boolean isDataNeeded() {
        return false;
    }

    public String getMessage() {
        return "";
    }
}
