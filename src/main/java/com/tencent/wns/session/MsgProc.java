/*
 * Handler called with the message code, object and int argument that IConnection.PostMessage takes
 * alongside it.
 */
package com.tencent.wns.session;

public interface MsgProc
{
  void OnMsgProc(int what, Object obj1, int arg1);
}
