/*
 * Sink for downstream data: whole byte arrays, TLV pieces with first/last flags and a message id,
 * and timeouts by id.
 */
package com.tencent.wns.session;

public abstract interface WupBufferSink
{

  public abstract boolean OnAddTimeOut(int id);

  public abstract boolean OnRecvDownStream(byte[] data);

  public abstract boolean OnRecvTlv(boolean isFirst, boolean isLast, int msgID, byte[] data);
}
