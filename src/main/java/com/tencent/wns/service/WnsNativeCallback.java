/*
 * Static entry points that turn raw results (codes, strings, byte arrays) into BaseArgs bundles,
 * or pass events on to WnsBinder.Instance. Each instance holds an optional IRemoteCallback, and
 * the static callbacks receive that instance to deliver their bundle. The class also answers
 * feature queries by string key and runs named timers whose listeners call back through
 * WnsNative.nativeCallNativeStrFunc. It keeps process-wide static state: one wake lock, and an
 * optional packet hook that onUp/onDown consult before returning an encoded replacement.
 */
package com.tencent.wns.service;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.device.udid.UdidStore;
import com.tencent.config.FeatureFlags;
import com.tencent.base.AppContext;
import com.tencent.base.os.clock.AlarmClock;
import com.tencent.base.os.clock.AlarmClockManager;
import com.tencent.base.os.clock.ClockEntry;
import com.tencent.base.os.clock.ClockListener;
import com.tencent.base.os.clock.JobClock;
import com.tencent.base.os.clock.JobClockManager;
import com.tencent.base.os.network.ModularContext;
import com.tencent.base.os.network.ProcessUtils;
import com.tencent.base.os.network.SongListHomeItemCell;
import com.tencent.base.os.network.SongListHomeRootCell;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.config.OpenNative;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.ChannelConfig;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.data.UserLoginInfo;
import com.tencent.wns.device.DeviceInfos;
import com.tencent.wns.device.WupTool;
import com.tencent.wns.ipc.BaseArgs;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.log.LogTracer;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.protocol.packet.DownPacket;
import com.tencent.wns.protocol.packet.UpPacket;

import java.net.InetAddress;
import java.util.Map;
import java.util.UUID;

public class WnsNativeCallback {

	public static final String TAG="WnsNativeCallback";

	/**
	 * Null when built with the no-arg constructor; onRemoteCallback then drops every result.
	 */
	private IRemoteCallback mCallback;

	/**
	 * Single process-wide partial wake lock; non-null exactly while acquireWakeLock holds it.
	 */
	private static PowerManager.WakeLock sWakeLock;
	/**
	 * Hook consulted by onUpImpl and onDownImpl; while null, both return null.
	 */
	private static WnsWireShakeCallback sWireShakeCallback;

	WnsNativeCallback() {
	}

	WnsNativeCallback(IRemoteCallback callback) {
		mCallback = callback;
	}

	/**
	 * A RemoteException from the binder call is logged and swallowed, so a dead client process
	 * does not propagate into the static callback that called this.
	 */
	private void onRemoteCallback(Bundle data) {
		try {
			if (mCallback != null)
				mCallback.onRemoteCallback(data);
		} catch (RemoteException e) {
			WnsLogger.e(TAG, "onRemoteCallback exception: " + e);
		}
	}

	/**
	 * The callback bundle is sent for success and failure alike; account data, ticket and auth
	 * records are stored only when res is 0.
	 */
	public static void onAuthCallback(WnsNativeCallback callback, int res, int bizCode, String bizMsg, byte[] bizBuff, String uid, String account, String nickname,
			int wnsAppId, int clientType, int sex, String country, String province,
			String city, String logo, int closed, byte[] bappId, byte[] ua2, byte[] a2) {
		BaseArgs.TicketArgs result = new BaseArgs.TicketArgs();
		result.setResultCode(res);
		result.setBizResultCode(bizCode);
		result.setExtraParcelable(new UserInfoObj());

		// A negative bizCode carries only the message and drops the buffer; zero or above carries
		// only the buffer. For example, bizCode -1 with a non-empty bizBuff delivers no buffer.
		if (bizCode < 0) {
			result.setErrorMessage(bizMsg);
		} else {
			result.setBizBuffer(bizBuff);
		}

		// if we get A2, try to save it.
		if (res == 0) {
			// The account string fills both the name account and the open id, and the int flags
			// closed and clientType become booleans where any non-zero value is true.
			AccountInfo as = new AccountInfo();
			as.setNameAccount(account);
			as.setUid(new UserId(uid, 0));
			as.setCountry(country);
			as.setProvince(province);
			as.setCity(city);
			as.setNickName(nickname);
			as.setGender(sex);
			as.setClosed(closed != 0);
			as.setLogo(logo);
			as.setLocalLoginType(wnsAppId);
			as.setOpenId(account);
			as.setRegister(clientType != 0); // 是否已经注册
			result.setAccountInfo(as);

			// The ticket is built from a2 alone by AuthManager, before the client and auth records
			// are updated.
			result.setTicket(AuthManager.getInstance().toA2Ticket(a2));
			// accountInfo
			AuthManager.getInstance().updateClient(uid, account, wnsAppId);
			WnsBinder.Instance.addAuthRecord(account, wnsAppId); // all
		}

		// A null callback skips delivery only; the wnsAppId check below still runs.
		if (callback != null)
			callback.onRemoteCallback(result.toBundle());

		// Tell System, Contained In WnsBinder
		if (wnsAppId == 7)
			WnsBinder.Instance.onWidLoginFinished(res, bizCode, uid, wnsAppId);
	}

	public static void onRegisterCallback(int res, int cmd, String data) {
		WnsBinder.Instance.onPushRegister(res, cmd, data);
	}

	public static void onBindUidCallback(WnsNativeCallback callback, boolean result, int wnsCode, int bizCode, String bizDesc) {
		// With no callback nothing is built, so the result is discarded.
		if (callback != null) {
			BaseArgs.BizResult r = new BaseArgs.BizResult();
			r.setWnsCode(wnsCode);
			r.setBizCode(bizCode);
			r.setBizDesc(bizDesc);
			callback.onRemoteCallback(r.toBundle());
		}
	}

	public static void onWebTokenUpdated(String account) {
		WnsLogger.i(TAG, "web token update:" + account);
		WnsBinder.Instance.onWebTokenUpdated(account);
	}

	public static void onTransferCallback(WnsNativeCallback callback, int result, int bizCode, String bizMsg, byte[] bizBuff, boolean appTran, boolean hasMore) {
		// appTran is stored as the TLV flag and hasMore as hasNext; the app code is set to 1 only
		// when FeatureFlags.isManufactureApp is on.
		BaseArgs.TransferResult r = new BaseArgs.TransferResult();
		r.setWnsCode(result);
		r.setBizCode(bizCode);
		r.setBizMsg(bizMsg);
		r.setBizBuffer(bizBuff);
		r.setHasNext(hasMore);
		r.setTlv(appTran);

		if (FeatureFlags.isManufactureApp)
			r.setAppCode(1);

		callback.onRemoteCallback(r.toBundle());
	}

	public static void onPushCallback(String bussinessName, byte[] message) {
		WnsBinder.Instance.onPushData(bussinessName, message);
	}

	/**
	 * Unknown keys yield an empty string; "uuid" gives a new random value on every call, so two
	 * queries never match.
	 */
	public static String getSingleFeatureByKey(String key) {
		switch(key) {
			case "apn":
				return getApn();
			case "networkstatus":
				return getNetworkStatus();
			case "wifibssid":
				// Prefers the BSSID from ProcessUtils, then falls back to the quote-stripped Wi-Fi
				// name, and returns "" when both are null.
				String wifiInfo = ProcessUtils.getBSSID();
				if (wifiInfo == null)
					wifiInfo = getWifiSSIDFromNetDash();
				return wifiInfo == null ? "" : wifiInfo;
			case "homepath":
				String path = LogTracer.getLogDirectory();
				// With no log directory, homepath falls back to the parent of the cache directory,
				// the same value "documentpath" returns.
				if (TextUtils.isEmpty(path)) {
					path = AppContext.getApplicationContext().getCacheDir().getParent();
				}
				return path;
			case "documentpath":
				return AppContext.getApplicationContext().getCacheDir().getParent();
			case "cachepath":
				return AppContext.getApplicationContext().getCacheDir().getAbsolutePath();
			case "runmode":
				return getRunMode();
			case "platform":
				return "2";
			case "deviceid":
				return DeviceInfos.getID();
			case "deviceinfo":
				return DeviceInfos.getInstance().buildDeviceInfo(false);
			case "uuid":
				return UUID.randomUUID().toString();
			default:
				return "";
		}
	}

	/**
	 * Codes: "0" when disconnected or the provider is unrecognised, "4" on Wi-Fi (checked before
	 * the provider), and "1" to "3" for the three named providers.
	 */
	private static String getApn() {
		SongListHomeRootCell netInfo = SongListHomeItemCell.getCurrState();
		if (netInfo == null || !netInfo.isConnected()) {
			return "0";
		}
		if (SongListHomeItemCell.isWifi())
			return "4";
		switch (SongListHomeItemCell.getProvider()) {
			case CHINA_MOBILE:
				return "1";
			case CHINA_UNICOM:
				return "2";
			case CHINA_TELECOM:
				return "3";
			case NEVER_HEARD:
				return "0";
		}
		return "0";
	}

	/**
	 * Returns null unless on Wi-Fi with a non-empty name. Surrounding double quotes are stripped
	 * only when the name is longer than 2 characters: "\"home\"" becomes home, while a bare pair
	 * of quotes is returned as is.
	 */
	private static String getWifiSSIDFromNetDash() {
		if (!SongListHomeItemCell.isWifi())
			return null;
		String apn = SongListHomeItemCell.getApnName();
		if (apn == null || "".equals(apn))
			return null;
		if (apn.length() > 2 && apn.startsWith("\"") && apn.endsWith("\"")) {
			apn = apn.substring(1, apn.length() - 1);
		}
		return apn;
	}

	public static String getNetworkStatus() {
		// State is refreshed first, so the code reflects the current connection rather than a
		// cached one.
		SongListHomeItemCell.updateState();
		return networkStatusToNative(SongListHomeItemCell.getCurrState());
	}

	/**
	 * Disconnected or NONE maps to "1", 2G/3G/4G/WIFI to "2" through "5", and any other type to
	 * "0". Unlike getApn, "no connection" is "1" here, not "0".
	 */
	public static String networkStatusToNative(SongListHomeRootCell netInfo) {
		if (netInfo == null || !netInfo.isConnected()) {
			return "1";
		}
		ModularContext network = netInfo.getType();
		switch (network) {
			case NONE:
				return "1";
			case MOBILE_2G:
				return "2";
			case MOBILE_3G:
				return "3";
			case MOBILE_4G:
				return "4";
			case WIFI:
				return "5";
		}
		return "0";
	}

	public static String getRunMode() {
		return runModeToNative(WnsGlobal.getRuntimeState());
	}

	/**
	 * Foreground "1", Background "2", PowerSaving "3", any other state "0".
	 */
	public static String runModeToNative(WnsGlobal.RuntimeState mode) {
		switch (mode) {
			case Background:
				return "2";
			case Foreground:
				return "1";
			case PowerSaving:
				return "3";
		}
		return "0";
	}

	/**
	 * Empty or undecodable data, or decoded data without entries, leaves the current configuration
	 * untouched.
	 */
	public static void onConfigUpdate(byte[] data) {
		if (data == null || data.length == 0)
			return;
		ChannelConfig cc = WupTool.decode(ChannelConfig.class, data);
		if (cc == null)
			return;

		if (cc.entries != null)
			OpenNative.getInstance().updateConfig(cc.entries);
	}

	public static void onStatusChanged(int status, int bizCode) {
		WnsBinder.Instance.onWnsStatusChanged(status, bizCode);
	}

	/**
	 * Decodes the request, lets AuthManager map its client infos for uid and type, then re-encodes
	 * the answer; returns null when AuthManager has nothing.
	 */
	public static byte[] getUserLoginInfo(String uid, int type, byte[] data) {
		UserLoginInfo li = WupTool.decode(UserLoginInfo.class, data);
		Map<String, String> rspClientInfos = AuthManager.getInstance().getClientInfos(uid, type, li.clientInfos);
		if (rspClientInfos == null)
			return null;

		UserLoginInfo rspLi = new UserLoginInfo(rspClientInfos);
		return WupTool.encode(rspLi);
	}

	public static byte[] getUserLoginInfo(String uid, int type, int key) {
		// Reads one stored byte value by key, with an empty array as the default.
		return AuthManager.getInstance().getBytesValue(uid, key, new byte[0]);
	}

	public static void setUserLoginInfo(String uid, int type, byte[] data) {
		UserLoginInfo li = WupTool.decode(UserLoginInfo.class, data);
		AuthManager.getInstance().putClientInfos(uid, type, li.clientInfos);
	}

	public static void delUserLoginInfo(String uid, int type) {
		AuthManager.getInstance().removeClient(uid, type);
	}

	public static void onLogout(int type) {
		WnsBinder.Instance.notifyLogoutResult(type);
	}

	/**
	 * Every timer goes through the alarm-clock variant; KillTimer likewise cancels through
	 * AlarmClockManager.
	 */
	public static void setTimer(final String timerId, long interval, final long timerProtocolfunc) {
		setAlarmTimer(timerId, interval, timerProtocolfunc);
	}

	private static void setJobTimer(final String timerId, long interval, final long timerProtocolfunc) {
		// Empty id, non-positive interval or a zero function handle is logged and ignored.
		if (TextUtils.isEmpty(timerId) || interval <= 0 || timerProtocolfunc == 0) {
			LogTracer.e(16, TAG, "setTimer invalid param", null);
			return;
		}

		// For an existing job clock only the interval is changed; it is not passed to start again.
		JobClock clock = JobClockManager.findClock(timerId);
		if (clock == null) {
			clock = new JobClock(timerId,
					interval,
					new ClockListener() {
						@Override
						public boolean onClockArrived(ClockEntry wnsClockEntry) {
							JobClock clock = (JobClock)wnsClockEntry;
							// Passes the timer's name back to the native function handle given
							// when the timer was set.
							WnsNative.nativeCallNativeStrFunc(timerProtocolfunc, clock.getName());
							return false;
						}
					}
			);
			JobClockManager.start(clock);
		} else {
			if (clock.getInterval() != interval) {
				clock.setInterval(interval);
			}
		}
	}

	private static void setAlarmTimer(final String timerId, long interval, final long timerProtocolfunc) {
		if (TextUtils.isEmpty(timerId) || interval <= 0 || timerProtocolfunc == 0) {
			LogTracer.e(16, TAG, "setTimer invalid param", null);
			return;
		}

		// Clocks are found by id, so setting the same id again updates that clock instead of
		// adding a second one.
		AlarmClock clock = AlarmClockManager.findClock(timerId);
		if (clock == null) {
			clock = new AlarmClock(timerId,
					interval,
					new ClockListener() {
						@Override
						public boolean onClockArrived(ClockEntry wnsClockEntry) {
							AlarmClock clock = (AlarmClock)wnsClockEntry;
							WnsNative.nativeCallNativeStrFunc(timerProtocolfunc, clock.getName());
							return false;
						}
					}
			);
			AlarmClockManager.start(clock);
		} else {
			if (clock.getInterval() != interval) {
				clock.setInterval(interval);
			}
			// Unlike the job variant, an existing alarm clock is handed to AlarmClockManager.start
			// again after its interval is updated.
			AlarmClockManager.start(clock);
		}
	}

	/**
	 * An id with no clock is a no-op.
	 */
	public static void KillTimer(String timerId) {
		KillAlarmTimer(timerId);
	}

	private static void KillJobTimer(String timerId) {
		JobClock clock = JobClockManager.findClock(timerId);
		if (clock != null)
			clock.cancel();
	}

    private static void KillAlarmTimer(String timerId) {
        AlarmClock clock = AlarmClockManager.findClock(timerId);
        if (clock != null)
            clock.cancel();
    }

	public static void setUDID(long udid) {
		// Stored as a decimal string, e.g. 12345 becomes "12345"; a negative value keeps its minus
		// sign.
		UdidStore.getInstance().setUdid(Long.toString(udid));
	}

	/**
	 * Not reference-counted: acquiring while held does nothing, and one release undoes any number
	 * of acquires. Any exception is logged, not thrown.
	 */
	public static void acquireWakeLock(boolean acquire) {
		try {
			if (acquire) {
				Context ctx = AppContext.getApplicationContext();
				if (ctx != null && sWakeLock == null) {
					WnsLogger.w(TAG, "Wakelock ACQUIRED :)");
					PowerManager pm = (PowerManager)ctx.getApplicationContext().getSystemService(Context.POWER_SERVICE);
					// A partial wake lock keeps the CPU running while the screen may be off.
					sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wnsservice:wakelock");
					sWakeLock.acquire();
				}
			} else {
				if (sWakeLock != null) {
					WnsLogger.w(TAG, "Wakelock release :)");
					sWakeLock.release();
					// Clearing the field lets the next acquire create a fresh lock.
					sWakeLock = null;
				}
			}
		} catch (Exception ex) {
			WnsLogger.e(TAG, "acquireWakeLock exception", ex);
		}
	}

	/**
	 * Blocking DNS lookup; returns one address in text form, or null if resolution fails.
	 */
	public static String getDomainIp(String domain) {
		try {
			InetAddress ia = InetAddress.getByName(domain);
			return ia.getHostAddress();
		} catch (Exception ex) {
			WnsLogger.e(TAG, "getDomainIp exception:", ex);
		}
		return null;
	}

	/**
	 * 返回字符串的独立副本
	 */
	private static String deepCopyString(String src) {
		return src == null ? null : new String(src);
	}

	public static void onNativePostNotification(String businessName, String encBusinessName, String resourcePrefix, String resourceSuffix, String version, String href, String title) {
		// Each argument is copied with deepCopyString before being handed to WnsBinder.
		WnsBinder.Instance.onNativePostNotification(deepCopyString(businessName), deepCopyString(encBusinessName), deepCopyString(resourcePrefix), deepCopyString(resourceSuffix), deepCopyString(version), deepCopyString(href), deepCopyString(title));
	}

	/**
	 * url goes into the open id, jsessionid into the verify id and extend into the error message;
	 * null values leave those fields unset.
	 */
	public static void onGetCodeCallback(WnsNativeCallback result, int wnsCode, int bizCode, String url, String jsessionid, String extend) {
		BaseArgs.ResponseArgs r = new BaseArgs.ResponseArgs();
		r.setResultCode(wnsCode);
		r.setBizCode(bizCode);
		if (url != null) {
			r.setOpenId(url);
		}
		if (jsessionid != null) {
			r.setVerifyId(jsessionid);
		}
		if (extend != null) {
			r.setErrMsg(extend);
		}
		result.onRemoteCallback(r.toBundle());
	}

	/**
	 * Passing null switches the packet hook off.
	 */
	public static void setCapMockCallback(WnsWireShakeCallback callback) {
		sWireShakeCallback = callback;
	}

	public static byte[] onUpImpl(UpPacket up) {
		Log.i(TAG, "dev up, cmd:"+up.getCmd()+", seq:"+up.getSeq());
		// The static is read once into a local, so a concurrent setCapMockCallback cannot null it
		// between the check and the call.
		WnsWireShakeCallback callback = sWireShakeCallback;
		if (callback != null) {
			UpPacket packet = callback.onUpStream(up);
			if (packet != null) {
				// Returns the encoded replacement, or null when there is no hook or the hook
				// returns null.
				return WupTool.encode(packet);
			}
		}
		return null;
	}

	public static byte[] onDownImpl(DownPacket down) {
		Log.i(TAG, "dev down, cmd:"+down.getCmd()+", seq:"+down.getSeq());
		WnsWireShakeCallback callback = sWireShakeCallback;
		if (callback != null) {
			DownPacket packet = callback.onDownStream(down);
			if (packet != null) {
				return WupTool.encode(packet);
			}
		}
		return null;
	}

	public static byte[] onUp(byte[] data) {
		// Null, empty or undecodable input returns null without reaching the hook.
		if (data == null || data.length == 0)
			return null;
		UpPacket up = WupTool.decode(UpPacket.class, data);
		if (up == null)
			return null;
		return onUpImpl(up);
	}

	public static byte[] onDown(byte[] data) {
		if (data == null || data.length == 0)
			return null;
		DownPacket down = WupTool.decode(DownPacket.class, data);
		if (down == null)
			return null;
		return onDownImpl(down);
	}



	/**
	 * Implementations return a replacement packet to encode, or null for none.
	 */
	public interface WnsWireShakeCallback {
		UpPacket onUpStream(UpPacket upPacket);
		DownPacket onDownStream(DownPacket downPacket);
	}
}
