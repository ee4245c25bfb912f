/*
 * Receives connection events through boolean hooks: start, connect result with its type, received
 * bytes, send begin, end and timeout by id, errors and disconnect.
 */
package com.tencent.wns.network;

public abstract interface IConnectionCallback
{
  abstract boolean OnConnect(boolean result, int type);

  abstract boolean OnDisconnect();

  abstract boolean OnRecv(byte[] recvBuf);

  abstract boolean OnTimeOut(int id, int timeout);

  abstract boolean onError(int error);

  abstract boolean onSendBegin(int id);

  abstract boolean onSendEnd(int id);

  abstract boolean onStart();
}
