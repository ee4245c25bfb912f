package com.tencent.wns.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.wns.client.http.HttpConnection;
import com.tencent.wns.client.http.WnsConnection;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.DataManager;
import com.tencent.wns.data.PushInfo;
import com.tencent.wns.http.HttpUrlFactory;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.BaseArgs.BindArgs;
import com.tencent.wns.ipc.BaseArgs.BizResult;
import com.tencent.wns.ipc.BaseArgs.TokenArgs;
import com.tencent.wns.ipc.BaseArgs.TransferArgs;
import com.tencent.wns.ipc.BaseArgs.TransferResult;
import com.tencent.wns.ipc.TransferCallbacks.ArgsCallback;
import com.tencent.wns.ipc.TransferCallbacks.Callback;
import com.tencent.wns.ipc.TransferCallbacks.QueryCallback;
import com.tencent.wns.sender.SenderManager;
import com.tencent.wns.service.WnsGlobal;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Map;

/**
 * WNS client working through {@link WnsServiceHost}.
 */
public final class WnsClient extends WnsServiceHost implements WnsConnection {
	/** The service helper. */
	private SenderManager serviceHelper;

	/** The callback. */
	private ConnectionCallback callback;

	/**
	 * Set by every constructor call, so it refers to the most recently created client.
	 */
	public static WnsConnection instance = null;

	// Cancel the master and slave alarm broadcasts.
	static {
		try {
			AlarmManager alarmManager = (AlarmManager) AppContext.getSystemService("alarm");
			if (alarmManager != null) {
				Intent masterIntent = new Intent("com.tencent.wns.alarm.MASTER");
				Intent slaveIntent = new Intent("com.tencent.wns.alarm.SLAVE");
				PendingIntent masterBroadcast = PendingIntent.getBroadcast(AppContext.getContext(), 0, masterIntent, 0);
				PendingIntent slaveBroadcast = PendingIntent.getBroadcast(AppContext.getContext(), 0, slaveIntent, 0);
				alarmManager.cancel(masterBroadcast);
				alarmManager.cancel(slaveBroadcast);
			}
		} catch (Exception e) {
			WnsLog.w("WnsBinder", "There's Something Happened, Jordan may Know ... ");
		}
	}

	/**
	 * Instantiates a new client.
	 */
	public WnsClient(Client client) {
		super(client);
		// The client is registered globally before the DataManager steps run.
		WnsGlobal.setClient(client);
		// The instance is published before DataManager is prepared, loaded and started.
		instance = this;
		DataManager.getInstance().prepare();
		DataManager.getInstance().load();
		DataManager.getInstance().start();
		Log.e("WnsClient", "create WnsClient instance");
		// The log singleton and app info are set up only when AppContext is ready; otherwise both
		// are skipped.
		if (AppContext.isReady()) {
			WnsLog.getInstance();
			WnsGlobal.setAppInfo(client, !client.isEncrypted());
		}

		// start helper services
		serviceHelper = new SenderManager(this);
	}

	@Override
	public void setAutoReconnect(final boolean value) {
		// The flag goes to the service as the string "true" or "false" and is also kept in
		// backgroundMode.
		setExtraParams("idle.timespan", String.valueOf(value));
		backgroundMode = value;
	}

	public void setDebugServer2(String server) {
		WnsLog.i("WnsClient", "Set Debug Server => " + server);
		// The server is always stored locally, but it is pushed to the service only while the
		// service is bound.
		setDebugServer(server);
		if (this.isServiceBound()) {
			setExtraParams("wns.debug.ip", server);
		}
	}

	/**
	 * Binds or unbinds the given uid.
	 * 
	 * @param uid
	 *            the uid
	 * @param bind
	 *            whether to bind
	 * @throws IllegalArgumentException
	 *             if the operation fails and no callback is given.
	 */
	public void bindUid(String uid, boolean bind, ArgsCallback callback) {
		// In quick verification mode the bind is never sent. A given callback gets code 901; with
		// no callback the call throws.
		if (WnsGlobal.isQuickVerificationMode()) {
			if (callback == null) {
				throw new IllegalArgumentException("quick verification mode does not support the operation[bind]");
			}
			BizResult result = new BizResult();
			result.setWnsCode(901);
			callback.handle(null, result);
			return;
		}

		// An empty or null uid is reported with code -101, or throws when there is no callback.
		if (TextUtils.isEmpty(uid)) {
			if (callback == null) {
				throw new IllegalArgumentException("args illegal, uid=" + uid);
			} else {
				BizResult result = new BizResult();
				result.setWnsCode(-101);
				callback.handle(null, result);
				return;
			}
		}
		BindArgs args = new BindArgs();
		args.setBind(bind);
		args.setUid(uid);
		// Remote operation 12 carries both bind and unbind; the direction is given by the flag in
		// args.
		new WnsServiceHost.RemoteCode(12, args, callback).execute();
	}

	/**
	 * Gets the wid.
	 * 
	 * @return the wid
	 */
	@Override
	public long getWid() {
		return super.getWid();
	}

	/**
	 * Connect.
	 */
	@Override
	public void connect() {
		this.startServiceUnsupported();
	}

	/**
	 * Send request.
	 * 
	 * @param cmd
	 *            the cmd
	 * @param timeout
	 *            the timeout
	 * @param traceId
	 *            the trace id
	 * @param buff
	 *            : 业务请求
	 * @param callback
	 *            the callback
	 */
	@Override
	public int sendRequestDefault(String cmd, int timeout, String traceId, byte[] buff, QueryCallback callback) {
		return sendRequest(cmd, timeout, traceId, buff, 0, callback);
	}

	@Override
	public int sendRequest(String cmd, int timeout, String traceId, byte[] busiData, int flag,
			final QueryCallback queryCallback) {
		// Returns -1 when the request is rejected here and 0 once it has been handed on. A
		// rejection in quick verification mode goes to queryCallback with code 901, or throws if there is none.
		if (WnsGlobal.isQuickVerificationMode()) {
			if (queryCallback == null) {
				throw new IllegalArgumentException("quick verification mode does not support the operation, cmd=" + cmd
						+ ",timeout=" + timeout + ",buff.len=" + (busiData != null ? busiData.length : null));
			}
			TransferResult result = new TransferResult();
			result.setWnsCode(901);
			queryCallback.handle(null, result);
			return -1;
		}

		// An empty command is reported with code -101, or throws when there is no callback.
		if (TextUtils.isEmpty(cmd)) {
			if (queryCallback == null) {
				throw new IllegalArgumentException("args illegal, cmd=" + cmd + ",timeout=" + timeout + ",buff.len="
						+ (busiData != null ? busiData.length : null));
			} else {
				TransferResult result = new TransferResult();
				result.setWnsCode(-101);
				queryCallback.handle(null, result);
				return -1;
			}
		}
		TransferArgs args = new TransferArgs();
		args.setCommand(cmd);
		args.setTimeout(timeout);
		args.setBusiData(busiData);
		args.setTraceId(traceId);
		// The wrapper lets a null queryCallback pass without failing when the result arrives.
		this.sendRequest(args, new QueryCallback() {

			@Override
			public void handle(TransferArgs args, TransferResult result) {
				if (queryCallback != null) {
					queryCallback.handle(args, result);
				}
			}
		});

		return 0;
	}

	/**
	 * Create http connection.
	 * 
	 * @param reqId
	 *            : request id
	 * @param url
	 *            : request url
	 * @param method
	 *            : request method
	 * @return the http connection
	 * @throws MalformedURLException
	 *             the malformed url exception
	 */
	@Override
	public HttpConnection createHttpConnection(int reqId, String url, String method) throws MalformedURLException {
		return HttpUrlFactory.createConnection(reqId, url, method);
	}

	/**
	 * Sets the debug server.
	 * 
	 * @param host
	 *            the host
	 * @param port
	 *            the port
	 */
	@Override
	public void setDebugServer(String host, int port) {
		// An empty or null host clears the server with "". A port of 0 means the host is used
		// alone. For example, "host" with 8080 gives "host:8080".
		if (TextUtils.isEmpty(host)) {
			setDebugServer2("");
		} else if (port != 0) {
			setDebugServer2(host + ":" + port);
		} else {
			setDebugServer2(host);
		}
	}

	/**
	 * Binds the given uid.
	 * 
	 * @param object
	 *            the uid
	 */
	@Override
	public void registerPushListener(String object, final ArgsCallback callback) {
		bindUid(object, true, callback);
	}

	/**
	 * To connection state.
	 * 
	 * @param state
	 *            the state
	 * @return the wns connection. connection state
	 */
	private ConnectionState toConnectionState(int state) {
		// Any value other than 1 or 2 maps to Disconnected.
		switch (state) {
		case 2:
			return ConnectionState.Connected;
		case 1:
			return ConnectionState.Connecting;
		case 0:
			return ConnectionState.Disconnected;
		default:
			return ConnectionState.Disconnected;
		}
	}

	/**
	 * Adds the state listener.
	 * 
	 * @param listener
	 *            the listener
	 */
	@Override
	public void addStateListener(final StateListener listener) {
		// A null listener is ignored. Only state changes are forwarded; every other event is
		// dropped.
		if (listener == null) {
			return;
		}
		this.addObserver(new WnsEventObserver() {
			@Override
			public void onStateChanged(int oldState, int newState) {
				listener.onStateChanged(toConnectionState(oldState), toConnectionState(newState));
			}

			@Override
			public void onIntLong(int i, long l) {
			}

			@Override
			public void onIntString(int i, String s) {
			}

			@Override
			public void onLongInt(long l, int j) {
			}

			@Override
			public void onLong(long l) {
			}

			@Override
			public void onStringInt(String s, int i) {
			}

			@Override
			public void onInt(int i) {
			}

			@Override
			public void onIntStringPair(int a, String b, String p) {
			}

			@Override
			public void onLongIntString(long l, int i, String s) {
			}

			@Override
			public void onByteMap(Map<String, byte[]> maps) {
			}

			@Override
			public void onStringMap(Map<String, String> maps) {
			}

			@Override
			public void onReset() {
			}

			@Override
			public void onUnknownMessage(Message msg) {
			}
		});
	}

	/**
	 * Report error.
	 * 
	 * @param type
	 *            the type
	 * @param token
	 *            the token
	 */
	@Override
	public void reportError(int type, String token) {
		TokenArgs args = new TokenArgs();
		args.setType(type);
		args.setToken(token);
		// Remote operation 13. Its result is ignored; the bundle is accepted by returning true.
		new RemoteCode(13, args, new Callback() {
			@Override
			public boolean onResultBundle(BaseArgs args, Bundle bundle) {
				return true;
			}

			@Override
			public void onResultCode(BaseArgs args, int code) {
			}
		}).execute();
	}

	/**
	 * Sets the connection callback.
	 * 
	 * @param callback
	 *            The callback.
	 */
	@Override
	public void setHttpClient(ConnectionCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onBinderReady(IInterface service) {
		// The superclass handles the binder first, then the callback is told.
		super.onBinderReady(service);
		// A local copy is used so the callback cannot become null between the check and the call.
		ConnectionCallback callback = this.callback;
		if (callback != null) {
			callback.onBind(service);
		}
	}

	@Override
	public void reportPushItems(ArrayList<PushInfo> items) {
		super.reportPushItems(items);
	}
}
