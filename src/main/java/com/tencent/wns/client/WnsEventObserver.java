/*
 * Turns Message objects delivered by an Observable into typed callbacks: update() ignores anything
 * that is not a Message, points the message's bundle at this class's loader, then switches on
 * msg.what to choose which abstract handler gets arg1, arg2 and the "event.extra" and
 * "event.extra2" bundle values. Subclasses implement every handler.
 */
package com.tencent.wns.client;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class WnsEventObserver implements Observer {

	@Override
	public void update(Observable observable, Object data) {
		if (data == null || !(data instanceof Message)) {
			return;
		}

		Message msg = (Message) data;
		if (msg.peekData() != null) {
			// The class loader is set first so that unparcelling the bundle's serializable values
			// uses this class's loader.
			msg.peekData().setClassLoader(getClass().getClassLoader());
		}
		switch (msg.what) {
		case 1: {
			// When the message carries no bundle, the map handlers receive null rather than an
			// empty map.
			onByteMap(msg.peekData() != null ? (HashMap<String, byte[]>) msg.peekData().getSerializable("event.extra") : null);
			break;
		}
		case 15: {
			onStringMap(msg.peekData() != null ? (HashMap<String, String>) msg.peekData().getSerializable("event.extra") : null);
			break;
		}
		case 4: {
			onInt(msg.arg1);
			break;
		}
		case 7: {
			// A missing bundle gives 0 and an empty string here, unlike case 11, which passes null
			// for both strings.
			onLongIntString(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0L, msg.arg1, msg.peekData() == null ? ""
					: msg.peekData().getString("event.extra2"));
			break;
		}
		case 8: {
			onIntLong(msg.arg1, msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0L);
			break;
		}
		case 9: {
			onIntString(msg.arg1, msg.peekData() != null ? msg.peekData().getString("event.extra") : null);
			break;
		}
		case 10: {
			onLong(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0L);
			break;
		}
		case 5: {
			onStringInt(msg.peekData() != null ? msg.peekData().getString("event.extra") : null, msg.arg1);
			break;
		}
		case 11: {
			onIntStringPair(msg.arg1, msg.peekData() == null ? null : msg.peekData().getString("event.extra"),
					msg.peekData() != null ? msg.peekData().getString("event.extra2") : null);
			break;
		}
		case 13: {
			onLongInt(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0L, msg.arg1);
			break;
		}
		case 14: {
			onReset();
			break;
		}
		case 6: {
			// arg1 is the old state and arg2 the new one; WnsClient.addStateListener maps them, so
			// 1 then 2 become Connecting then Connected.
			onStateChanged(msg.arg1, msg.arg2);
			break;
		}
		default: {
			// Any code without a case, such as 2 or 3, arrives here as the raw Message.
			onUnknownMessage(msg);
		}
		}
	}

	public abstract void onByteMap(Map<String, byte[]> maps);

	public abstract void onStringMap(Map<String, String> maps);

	public abstract void onInt(int i);

	public abstract void onLongIntString(long l, int i, String s);

	public abstract void onIntLong(int i, long l);

	public abstract void onStringInt(String s, int i);

	public abstract void onIntString(int i, String s);

	public abstract void onIntStringPair(int a, String b, String p);

	public abstract void onLongInt(long l, int i);

	public abstract void onLong(long l);

	public abstract void onReset();

	public abstract void onUnknownMessage(Message msg);

	public abstract void onStateChanged(int oldState, int newState);
}
