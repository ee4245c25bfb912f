/*
 * Wraps one WNS client connection for the WNS process. initWnsProcess builds the Client descriptor
 * from Cyclone.env and the adapter's AppConfig, creates the static wnsClient, submits pending push
 * configs, wires state and bind listeners, connects, and only then marks the manager inited.
 * Methods that use the connection check inited or a null wnsClient, so before init they log and
 * return, or report failure. The device id (wid) is kept in step across commonWid, the adapter's
 * wid holder and CommonParamPacker by setCommonWid, and a foreground or background state recorded
 * before init is replayed during init.
 */
package com.elnotec.core.transport.wns;

import android.app.ActivityManager;
import android.content.Context;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;
import com.elnotec.builder.monitor.ServiceListener;
import com.e.a.c.wns.AppConfig;
import com.e.a.c.wns.ServiceConfig;
import com.tencent.qqmusic.module.common.exception.WrongProcessException;
import com.tencent.qqmusic.module.common.function.Consumer;
import com.tencent.qqmusiccommon.config.CgiConfig;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.client.http.WnsConnection;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.data.PushInfo;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.TransferCallbacks;
import com.tencent.wns.service.WnsGlobal;

import java.util.ArrayList;
import java.util.List;

class WnsApiManager {
	
	private static WnsApiManager instance;
	/**
	 * Read without the lock by bindUid, so it is volatile; it is set true only at the end of a
	 * successful initWnsProcess, so if init throws partway it stays false and a later call starts
	 * over.
	 */
	private volatile boolean inited;
	private final Runnable debugIpRefresher;
	/**
	 * Starts true, so init dispatches background unless dispatchApplicationEnterForeground ran
	 * first.
	 */
	private boolean appInBackground;
	/**
	 * Last wid pushed out by setCommonWid; getWid refreshes it from the adapter.
	 */
	private long commonWid;

	private final List<ServiceConfig> pendingConfigs;
	private final WnsDebugManager debugAddress;
	private volatile String boundUid;
	/**
	 * Static, so it is shared by every caller and survives only as long as the process.
	 */
	private static volatile WnsConnection wnsClient;

	/**
	 * Outside the WNS process it throws only when strictProcessCheck is on; otherwise the
	 * singleton is still created.
	 */
	public static synchronized WnsApiManager getInstance() {
		if (!Cyclone.adapter.wns.isWnsProcess() && Cyclone.env.strictProcessCheck) {
			throw new WrongProcessException();
		}
		if (instance == null) {
			instance = new WnsApiManager();
		}
		return instance;
	}

	private WnsApiManager() {
		// Re-reads the stored debug ip and port at run time, so it reflects whatever the debug
		// manager holds when the main thread runs it.
		debugIpRefresher = new Runnable() {
			public void run() {
				applyDebugAddress(CgiConfig.getHostType(), debugAddress.getIp(), debugAddress.getPort());
			}
		};
		appInBackground = true;
		commonWid = 0L;
		pendingConfigs = new ArrayList<>();
		debugAddress = WnsDebugManager.getInstance(Cyclone.env.context);
	}

	/**
	 * Finds the running process whose pid matches this one; returns null when the service, the
	 * process list or a match is missing.
	 */
	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return null;
		}
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	public boolean bindUid(String uid) {
		if (!inited) {
			CycloneLog.p.e("WnsApiManager", "unBindUid:mIsInited:false");
			return false;
		}

		CycloneLog.p.i("WnsApiManager", "bindUid:" + uid);
		// boundUid is set in the callback whether or not a result arrives, including a null
		// result.
		wnsClient.registerPushListener(uid, new TransferCallbacks.ArgsCallback() {
			@Override
			public void handle(BaseArgs.BindArgs bindArgs, BaseArgs.BizResult iWnsBindResult) {
				if (iWnsBindResult != null) {
					CycloneLog.p.i("WnsApiManager", "iWnsBindResult:wnscode:" + iWnsBindResult.getWnsCode() + " bizcode:" + iWnsBindResult.getBizCode() + " errmsg:" + iWnsBindResult.getBizDesc());
				} else {
					CycloneLog.p.i("WnsApiManager", "iWnsBindResult:wnscode iWnsBindResult is null!");
				}
				boundUid = uid;

			}
		});
		// Runs right after the listener is registered, without waiting for the callback, using the
		// client's current wid.
		setCommonWid(wnsClient.getWid());
		return true;
	}

	public boolean initIfWnsProcess() {
		if (!Cyclone.adapter.wns.isWnsProcess()) {
			CycloneLog.p.e("WnsApiManager", "wrong process");
			return false;
		}
		// initWnsProcess returns false when already inited, so true means this call did the
		// initialization.
		return initWnsProcess();
	}
	
	public void applyDebugAddress(int hostType, String ip, int port) {
		// Before init this does nothing, and the stored debug address stays unchanged.
		if (wnsClient == null) {
			CycloneLog.p.e("WnsApiManager", "wns == null");
			return;
		}
		debugAddress.setDebugEnabled(hostType);
		debugAddress.setDebugMode(hostType, ip, port);
		refreshWnsDebugIp(hostType);
	}

	private void refreshWnsDebugIp(int n) {
		String ip = "";
		int port = 0;
		// Host type 0 clears the debug server by sending an empty ip and port 0; any other type
		// sends the stored address.
		if (n != 0) {
			ip = debugAddress.getIp();
			port = debugAddress.getPort();
		}
		wnsClient.setDebugServer(ip, port);
		CycloneLog.p.d("WnsApiManager","[refreshWnsDebugIp] ip:" + ip + " port:" + port);
	}

	private static String buildVersionKey(String version, String v, String v2, String channelId) {
		// With version "5.1.2", build "300" and an empty channel this yields V1_AND_, then the
		// product, then _5.1.2_300_CLOUD_A; an empty version becomes "1.0.0".
		return joinUnderscore("V1", "AND", version,
								TextUtils.isEmpty(v) ? "1.0.0" : v,
								v2, 
								(TextUtils.isEmpty(channelId) ? "CLOUD" : channelId),
								"A");
	}

	private static String joinUnderscore(String ... strList) {
		StringBuilder string = new StringBuilder();
		for (String s : strList) {
			// A null element is appended as the text "null" by StringBuilder.
			string.append(s).append("_");
		}
		// Guarded so an empty argument list returns "" instead of failing on the
		// trailing-underscore removal.
		if (string.length() > 0) {
			string.deleteCharAt(string.length() - 1);
		}
		return string.toString();
	}

	public synchronized boolean initWnsProcess() {
		if (inited) {
			return false;
		}
		CycloneLog.p.i("WnsApiManager","initWnsProcess:" + getProcessName(Cyclone.env.context));
		Pair<String, String> versionPair = parseVersionPair(Cyclone.env.version);
		AppConfig appConfig = Cyclone.adapter.wns.appConfig;
		int platform = appConfig.appId;
		String qua32 = appConfig.product;
		Client client = new Client();       
		client.setPlatform(platform);
		client.setOsVersion((String) versionPair.second);
		client.setQUA(buildVersionKey(qua32, (String) versionPair.first, (String) versionPair.second, Cyclone.env.channelId));
		client.setVersion(appConfig.versionPrefix + (String) versionPair.first);
		client.setSdkType(Integer.parseInt((String) versionPair.second));
		client.setSdkVersion((String) versionPair.first);
		client.setAppType(3);
		client.setProtocol(Const.ConnectMode.SIMPLE);
		client.setAppName(appConfig.appName);
		client.setChannel(Cyclone.env.channelId);
		client.setHeartbeatInterval(appConfig.heartbeatInterval);
		client.setEncrypted(true);
		// Must be assigned before submitConfigs, which calls reportPushItems on it.
		wnsClient = new WnsClient(client);
		submitConfigs();
		WnsGlobal.setQuickVerificationMode(false);
		CycloneLog.p.i("WnsApiManager", "wns:" + wnsClient);
		CycloneLog.p.i("WnsApiManager","APP_ID:" + platform + "  your_appversion:" + (String) versionPair.first + " your_channelid:" + Cyclone.env.channelId);
		// Posted after wnsClient exists, so applyDebugAddress does not hit its null check.
		Cyclone.thread.doOnMain(debugIpRefresher);
		wnsClient.addStateListener(new WnsConnection.StateListener() {
			@Override
			public void onStateChanged(WnsConnection.State oldState, WnsConnection.State newState) {
				WnsConnection wns = wnsClient;
				// Reads the shared field rather than a captured one, so the listener follows
				// whatever client is current.
				if (wnsClient != null) {
					setCommonWid(wns.getWid());
				}
			}
		});
		
		wnsClient.setHttpClient(new WnsConnection.BindListener() {
			@Override
			public void onBind(IInterface binder) {
				Cyclone.adapter.wns.listeners.forEach(new Consumer<ServiceListener>() {
					@Override
					public void accept(ServiceListener listener) {
						listener.onBind(binder);
					}
				});
			}
		});
		wnsClient.connect();
		Cyclone.adapter.wns.listeners.forEach(new Consumer<ServiceListener>() {
			@Override
			public void accept(ServiceListener listener) {
				listener.start();
			}
		});
		Log.i("WnsApiManager", "wns inited:mAppBackground:" + appInBackground);
		if (appInBackground) {
			dispatchApplicationEnterBackground();
		} else {
			dispatchApplicationEnterForeground();
		}
		// Set only after connect and the state dispatch, so bindUid calls made during init are
		// refused.
		inited = true;
		WnsUidBindManager.onWnsReady();
		CycloneLog.p.i("WnsApiManager", "exit initWnsProcess");
		return true;
	}

	// Splits "x.y.z.build" at the last dot; a plain number holds two digits per part (major, minor, patch, build).
	private static Pair<String, String> parseVersionPair(String version) {
		String ver = "";
		String sdk = "";
		if (version.contains(".")) {
			int xx = version.lastIndexOf(".");
			ver = version.substring(0, xx);
			sdk = version.substring(xx + 1);
		} else {
			long n = -1;
			try {
				n = Long.parseLong(version);
			} catch (Throwable th) { }
			// Zero, negative or unparsable input leaves both parts empty. For 1020304: sdk 4,
			// patch 3, minor 2, major 1, giving "1.2.3" and "4"; leading zeros are lost because
			// each part is formatted as a number.
			if (n > 0) {
				String sdkVersion = n % 100 + "";
				n /= 100;
				String patchVersion = n % 100 + "";
				n /= 100;
				String minorVersion = n % 100 + "";
				n /= 100;
				String majorVersion = n % 100 + "";
				ver = majorVersion + "." + minorVersion + "." + patchVersion;
				sdk = sdkVersion;
			}
		}
		return new Pair<>(ver.toString(), sdk);
	}

	public long getWid() {
		// Pulls the adapter's value into the cache, so the next setCommonWid compares against it.
		commonWid = Cyclone.adapter.wns.wid.get();
		return commonWid;
	}
	
	public void setCommonWid(long wid) {
		CycloneLog.p.i("WnsApiManager", "[setCommonWid] from:" + commonWid + " to:" + wid);
		// A wid of 0 or an unchanged wid is ignored, so the adapter and CommonParamPacker are
		// written only on a real, non-zero change.
		if (commonWid != wid && wid != 0L) {
			commonWid = wid;
			Cyclone.adapter.wns.wid.set(commonWid);
			CommonParamPacker.getInstance().putAndSync("wid", String.valueOf(wid));
		}
	}
	
	public synchronized void dispatchApplicationEnterForeground() {
		CycloneLog.p.i("WnsApiManager", "[dispatchApplicationEnterForeground]");
		appInBackground = false;
		// Only the flag is recorded when there is no client yet; initWnsProcess replays it.
		if (wnsClient == null)
			return;
		wnsClient.setAutoReconnect(false);
	}
	
	public synchronized void dispatchApplicationEnterBackground() {
		CycloneLog.p.i("WnsApiManager", "[dispatchApplicationEnterBackground]");
		appInBackground = true;
		if (wnsClient == null)
			return;
		wnsClient.setAutoReconnect(true);
	}
	
	/**
	 * Triggers initialization when in the WNS process; outside it the result can be null.
	 */
	public WnsConnection getWnsClient() {
		initIfWnsProcess();
		return wnsClient;
	}
	
	public void registerPushToken(int type, String token, ResultCallback callback) {
		CycloneLog.p.i("WnsApiManager","[registerPushToken]type=%d,token=%s", Integer.valueOf(type), token);
		// The callback reports -1 when the client is null or reportError throws. Otherwise the
		// token goes to reportError and the callback reports 0.
		if (wnsClient == null) {
			try {
				callback.onResult(-1, -1, "wns is null.");
			} catch (Exception e) {
				CycloneLog.p.e("WnsApiManager","[registerPushToken] ",e);
			}
		} else {
			int code = 0;
			String msg = "";
			try {
				// Both the wns code and the biz code passed to the callback below take the same
				// value.
				wnsClient.reportError(type, token);
			} catch (Exception e) {
				CycloneLog.p.e("WnsApiManager","[registerPushToken] ",e);
				code = -1;
				msg = String.valueOf(e.getMessage());
			}
			try {
				callback.onResult(code, code, msg);
			} catch (Exception e) {
				CycloneLog.p.e("WnsApiManager","[registerPushToken] ",e);
			}
		}
	}
	
	private PushInfo toWnsData(ServiceConfig config) {
		PushInfo item = new PushInfo();
		item.id = config.id;
		item.type = config.type;
		item.flags = config.flags;
		item.value = config.value;
		item.name = config.name;
		item.extra = config.extra;
		item.tag = config.tag;
		return item;
	}
	
	private void submitConfigs() {
		ArrayList<PushInfo> wnsItems = new ArrayList<>();
		
		// Copies under the list's lock and reports outside it, so the WNS call does not hold the
		// lock; an empty list is still reported.
		synchronized(pendingConfigs) {
			for (ServiceConfig config : pendingConfigs) {
				wnsItems.add(toWnsData(config));
			}
		}
		wnsClient.reportPushItems(wnsItems);
	}
	
	public interface ResultCallback {
		void onResult(int wnsCode, int bizCode, String bizMsg);
	}
}
