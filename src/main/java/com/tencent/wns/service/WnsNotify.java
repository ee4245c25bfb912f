/*
 * Sends service events to a client Messenger and push broadcasts confined to the app's own
 * package. sendEvent works only after setMessenger has stored a Messenger; until then, and
 * whenever delivery throws, it returns false. The sendPush overloads and sendReborn build an
 * intent with the same package-specific action; sendReborn marks it with push.type 2.
 */
package com.tencent.wns.service;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.base.AppContext;
import com.tencent.wns.data.RemoteConnector;

import java.io.Serializable;

public class WnsNotify {

	/**
	 * Built from the package name when the class loads, so each app gets its own action and
	 * AppContext must already be usable.
	 */
	public static final String PUSH_ACTION = String.format("wns.push.to.%s", AppContext.getPackageName());

	/**
	 * Null until setMessenger runs, which makes every sendEvent return false.
	 */
	private static Messenger CLIENT_MESSENGER = null;

	/**
	 * wns发送event
	 * @param eventId event id
	 * @return 是否发送成功
	 */
	public final static boolean sendEvent(int eventId) {
		return sendEvent(eventId, 0, null);
	}

	/**
	 * wns发送event
	 * @param eventId event id
	 * @param eventData event data id
	 * @return 是否发送成功
	 */
	public final static boolean sendEvent(int eventId, int eventData) {
		return sendEvent(eventId, eventData, null);
	}

	/**
	 * wns发送event
	 * @param eventId event id
	 * @param eventData event data id
	 * @param params event 参数
	 * @return 是否发送成功
	 */
	public final static boolean sendEvent(int eventId, int eventData, Object params) {
		return sendEvent(eventId, eventData, params, null);
	}

	/**
	 * wns发送event
	 * @param eventId event id
	 * @param eventData event data id
	 * @param params event 参数
	 * @param extra2 扩展参数
	 * @return 是否发送成功
	 */
	public static boolean sendEvent(int eventId, int eventData, Object params, String extra2) {
		Messenger messenger = getMessenger();
		if (messenger != null) {
			Message msg = Message.obtain();
			msg.what = eventId;
			msg.arg1 = eventData;
			// String, Integer and Long are Serializable too, so they are tested first; an Integer
			// goes into arg2, and a value of any other type that is not Serializable is dropped
			// silently.
			if (params != null) {
				if (params instanceof String) {
					msg.getData().putString("event.extra", params.toString());
				} else if (params instanceof Integer) {
					msg.arg2 = (Integer)params;
				} else if (params instanceof Long) {
					msg.getData().putLong("event.extra", (Long)params);
				} else if (params instanceof Serializable) {
					msg.getData().putSerializable("event.extra", (Serializable)params);
				}
			}
			if (extra2 != null) {
				// 保留扩展参数
			    msg.getData().putString("event.extra2", extra2);
			}
			// True only if the send went through; a RemoteException, e.g. a client process that
			// has gone away, gives false.
			try {
				messenger.send(msg);
				return true;
			} catch (RemoteException e) {
				return false;
			}
		}
		return false;
	}

	public static void sendPush(RemoteConnector connector) {
		Intent intent = new Intent(PUSH_ACTION);
		// Restricted to this package, and sent with a second argument built from the package name
		// plus ".WNS_PUSH_BROADCAST".
		intent.setPackage(AppContext.getContext().getPackageName());
		RemoteConnector.writePush(intent, connector);
		AppContext.sendBroadcast(intent, AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
	}

	public static void sendPush(RemoteConnector[] connectors) {
		Intent intent = new Intent(PUSH_ACTION);
		intent.setPackage(AppContext.getContext().getPackageName());
		RemoteConnector.writePushes(intent, connectors);
		AppContext.sendBroadcast(intent, AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
	}

	public static void sendReborn() {
		Intent intent = new Intent(PUSH_ACTION);
		intent.setPackage(AppContext.getContext().getPackageName());
		// push.type 2 sets this broadcast apart from the push payloads written by RemoteConnector.
		intent.putExtra("push.type", 2);
		AppContext.sendBroadcast(intent, AppContext.getContext().getPackageName() + ".WNS_PUSH_BROADCAST");
	}

	static void setMessenger(Messenger messenger) {
		CLIENT_MESSENGER = messenger;
	}

	public static Messenger getMessenger() {
		return CLIENT_MESSENGER;
	}
}
