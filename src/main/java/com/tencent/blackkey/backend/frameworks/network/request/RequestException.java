/*
 * Checked exception carrying an optional error code and the related response.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

public class RequestException extends Exception {

    public Integer errorCode;
    public CommonResponse response;

}
