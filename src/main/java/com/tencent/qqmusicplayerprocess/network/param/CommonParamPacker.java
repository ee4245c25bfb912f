/*
 * Keeps one process-wide, insertion-ordered map of common request parameters and hands out merged
 * copies of it for each request. The first read fills device, app and network fields and registers
 * network and ROM listeners that keep them current. Every read also polls the controller for
 * session and user readiness and runs its hot step. Writes go through putNonNull, where an empty
 * value deletes the key, and updateParam also forwards the change to
 * Cyclone.controller.commonParams. All map access holds the map's own lock, so listeners on other
 * threads can write while requests read.
 */
package com.tencent.qqmusicplayerprocess.network.param;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.deviceinfo.DeviceIdentifiers;
import com.tencent.qqmusic.module.common.deviceinfo.RomInfoManager;
import com.tencent.qqmusic.module.common.deviceinfo.SystemProperties;
import com.tencent.qqmusic.module.common.codec.Base64Codec;
import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.xml.XmlEscape;
import com.app.cyclone.Cyclone;
import com.app.cyclone.CycloneLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonParamPacker implements CommonParams {
	/**
	 * Insertion order becomes the element order in the built XML. Replacing a value keeps the key
	 * in its first position, and new keys go to the end.
	 */
	private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Cold params are filled only on the first read. The session and user flags stay true until
     * the controller reports readiness, and after that the controller is no longer asked.
     */
    public volatile boolean coldPending = true;
    public volatile boolean sessionPending = true;
    public volatile boolean userPending = true;

	private CommonParamPacker() {
	}

	/**
	 * The holder class delays creating the instance until getInstance is first called, and class
	 * initialization makes that creation thread-safe.
	 */
	private static class SingletonHolder {
		public static final CommonParamPacker instance = new CommonParamPacker();
	}

	public static CommonParamPacker getInstance() {
		return SingletonHolder.instance;
	}

    /**
     * Returns a snapshot copy of the common params, taken under the params lock, merged with
     * rhs when rhs is not null or empty. In rhs, an empty or null value removes that common key
     * and any other value overrides it. For example, {"ct": ""} drops ct from the copy only.
     */
    public Map<String, String> mergeParams(Map<String, String> rhs) {
        Map<String, String> lhs = getParams();
        synchronized (params) {
            lhs = new LinkedHashMap<>(lhs);
        }
       // Override keys that are not in the common map are added after all the common keys. For
       // example, common {ct, cv} merged with {cv:"2", page:"1"} gives ct, then cv=2, then page.
       if(rhs != null && !rhs.isEmpty()) {
           for(Map.Entry<String, String> entry : rhs.entrySet()) {
               if(TextUtils.isEmpty(entry.getValue()))
                   lhs.remove(entry.getKey());
               else {
                   lhs.put(entry.getKey(), entry.getValue());
               }
           }
       }
       return lhs;
    }

    /**
     * Returns the live map, so callers must copy it under the params lock before use. Method-level
     * synchronization together with the map lock means concurrent first calls still run the cold
     * setup only once.
     */
    private synchronized Map<String, String> getParams() {
		synchronized (params) {
			if(coldPending) {
                // The flag is cleared before filling, so the listeners and the ROM callback below
                // are registered exactly once.
                coldPending = false;
                putColdParams();
				putNetworkParams();
                // WID is filled here only in the main process. In other processes it appears only
                // when a caller writes it, as WnsApiManager.setWid does.
                if (Cyclone.env.isMainProcess) {
					putWid();
				}
                putRomInfo();
			}

            // keep asking until the controller reports these params as ready
            if(sessionPending) {
                sessionPending = !isSessionReady();
            }

            if(userPending) {
                userPending = !isUserReady();
            }

            // Runs on every read, unlike the cold step above.
            putHotParams();

			return params;
		}
	}

    private void putRomInfo() {
        updateParam(OS_ROM, RomInfoManager.getRomInfo());
        // Later ROM changes go through updateParam, so unlike the cold fields they are also
        // forwarded to the controller.
        RomInfoManager.romInfoCallbacks.register(new RomInfoManager.RomInfoCallback() {
            @Override
            public void onUpdate() {
                updateParam(OS_ROM, RomInfoManager.getRomInfo());
            }
        });
    }


    private void putColdParams() {
        CycloneLog.logger.i("CommonParamPacker","[putColdParams]");
        String udid = DeviceIdentifiers.getDeviceUuid();
        // Both keys hold the same device uuid, so an empty uuid removes both.
        putNonNull(OPEN_UDID, udid);
        putNonNull(UDID, udid);
        putIntParam(CT, Cyclone.env.clientType);
        putIntParam(CV, Cyclone.env.appVersion);
        putIntParam(V, Cyclone.env.appVersion);
        putNonNull(CHID, Cyclone.env.channelId);
        putNonNull(OS_VER, Build.VERSION.RELEASE);
        putNonNull(ANDROID_ID, SystemProperties.getAndroidId());
        putNonNull(MCC, DeviceIdentifiers.getMobileCountryCode());
        putNonNull(MNC, DeviceIdentifiers.getMobileNetworkCode());
        // The device id is Base64-encoded and the model XML-escaped before they are stored.
        putNonNull(DID, Base64Codec.encodeString(DeviceIdentifiers.getDeviceId2()));
        putNonNull(PHONE_TYPE, XmlEscape.encode(Build.MODEL));
        // The controller's cold hook runs only after the local cold fields are in place.
        Cyclone.controller.commonParams.cold();
    }

    private boolean isSessionReady() {
        return Cyclone.controller.commonParams.session();
    }

    private boolean isUserReady() {
        return Cyclone.controller.commonParams.user();
    }

    private void putHotParams() {
        Cyclone.controller.commonParams.hot();
    }

    private void putNetworkParams() {
		putNetType();
		// Network type is rewritten on every connectivity change but is not forwarded to the
		// controller, because putIntParam skips the sync step.
		NetworkManager.getNetworkObserver().addListener(new NetworkListener() {
			@Override
			public void onDisconnect() {
				putNetType();
			}

			@Override
			public void onWifiConnected() {
				putNetType();
			}

			@Override
			public void onMobileConnected() {
				putNetType();
			}
		});
	}

	private void putNetType() {
		putIntParam(NT, NetworkManager.getNetworkObserver().getNetWorkType());
	}

	private void putWid() {
		putNonNull(WID, widToString(Cyclone.adapter.wns.currentId()));
	}

    public void updateParam(String key, String value) {
        putParam(key, value, true);
    }

	/**
	 * With sync set, the controller is told of the change even when an empty value only removed
	 * the key locally.
	 */
	public void putParam(String key, String value, boolean sync) {
        putNonNull(key, value);
		if(sync) {
            Cyclone.controller.commonParams.updateParam(key, value);
        }
	}

	private boolean putNonNull(String key, String value) {
		// Null and empty values both delete the key, so the map never holds an empty value. This
		// is what lets mergeParams use an empty value to mean remove.
		if(TextUtils.isEmpty(value)) {
            removeParam(key);
			CycloneLog.logger.i("CommonParamPacker","[putNonNull] remove " + key);
			return false;
		}

		synchronized (params) {
			params.put(key, value);
		}
        CycloneLog.logger.i("CommonParamPacker","[putNonNull] put " + key + " " + value);
		return true;
	}

	private boolean putIntParam(String key, int value) {
		return putNonNull(key, String.valueOf(value));
	}

	public String removeParam(String key) {
		synchronized (params) {
			return params.remove(key);
		}
	}


	/**
	 * Zero means there is no wid. It maps to null so that putNonNull removes WID instead of
	 * storing "0".
	 */
	private static String widToString(long wid) {
		return wid == 0 ? null : String.valueOf(wid);
	}
}
