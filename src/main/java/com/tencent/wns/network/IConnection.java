/*
 * Declares a network connection: start and stop it, connect to a server address with a timeout and
 * type, send byte ranges tagged with an id, track or drop pending sends, post messages with a
 * MsgProc handler, and report events to an IConnectionCallback.
 */
package com.tencent.wns.network;

import com.tencent.wns.session.MsgProc;

public interface IConnection {

	abstract boolean PostMessage(int what, Object obj, int arg1, MsgProc proc);

	abstract boolean SendData(byte[] buf, int offset, int length, int id);

	abstract boolean connect(String ip, int port, String localIp, int localPort, int timeout, int type);
	
	abstract boolean disconnect();

	abstract int getConnectionType();

	abstract String getServerIP();

	abstract int getServerPort();

	abstract boolean isRunning();

	abstract boolean isSendDone(int id);

	abstract void removeAllSendData();

	abstract void removeSendData(int id);

	abstract void setCallback(IConnectionCallback callback);

	abstract boolean start();

	abstract boolean stop();

	abstract void wakeUp();
}
