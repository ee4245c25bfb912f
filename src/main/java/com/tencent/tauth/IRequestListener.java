/*
 * Receives the outcome of a request. onComplete takes a JSONObject, and each failure kind has its
 * own method: malformed URL, JSON parsing, connect and socket timeouts, I/O, no network and HTTP
 * status.
 */
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract interface IRequestListener
{
  public abstract void onComplete(JSONObject paramJSONObject);

  public abstract void onMalformedURLException(MalformedURLException paramMalformedURLException);

  public abstract void onJSONException(JSONException paramJSONException);

  public abstract void onConnectTimeoutException(ConnectTimeoutException paramConnectTimeoutException);

  public abstract void onSocketTimeoutException(SocketTimeoutException paramSocketTimeoutException);

  public abstract void onIOException(IOException paramIOException);

  public abstract void onNetworkUnavailableException(com.tencent.open.utils.a_2.NetworkUnavailableException paramNetworkUnavailableException);

  public abstract void onHttpStatusException(com.tencent.open.utils.a_2.HttpStatusException paramHttpStatusException);

  /**
   * Catch-all taking a plain Exception for failures that none of the typed methods above cover.
   */
  public abstract void onUnknowException(Exception paramException);
}
