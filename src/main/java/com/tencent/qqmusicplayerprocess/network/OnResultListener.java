/*
 * Callback interface that receives one CommonResponse per request; Stub gives CgiRequestCallback a
 * base class to extend.
 */
package com.tencent.qqmusicplayerprocess.network;

import android.os.RemoteException;

public abstract interface OnResultListener {
  public abstract void onResult(CommonResponse response) throws RemoteException;

  public static abstract class Stub implements OnResultListener {}

}
