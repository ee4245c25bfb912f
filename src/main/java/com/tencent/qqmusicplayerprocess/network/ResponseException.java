/*
 * Exception that carries a numeric code and the CommonResponse it came from.
 */
package com.tencent.qqmusicplayerprocess.network;

public class ResponseException extends Exception {

  public Integer code;
  public com.tencent.blackkey.backend.frameworks.network.request.CommonResponse response;

}
