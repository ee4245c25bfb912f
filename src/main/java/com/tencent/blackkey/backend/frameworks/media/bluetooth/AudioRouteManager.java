/*
 * Tracks which audio output the phone is using and broadcasts an intent whenever the route or the
 * device description changes. Route codes are 1 wired headset, 2 A2DP, 3 SCO and 4 speaker, while
 * gear types are 1 headset, 2 car and 3 speaker. onCreate reads the starting state from
 * AudioManager and then asks a Bluetooth profile proxy for a connected device. start registers
 * headsetReceiver for plug, ACL and adapter-state events, and stop assumes start has already
 * registered it. Every path ends in setCurrentAudioRoute, which applies any user-saved override
 * and compares the result with the shared fields audioRouteType and currentGearInfo. Only when
 * something has changed does it update those fields and send actionAudioRouteChanged.
 */
package com.tencent.blackkey.backend.frameworks.media.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;

import java.util.List;

public class AudioRouteManager implements IManager {

    /**
     * The kind of audio device: 1 wired headset, 2 A2DP, 3 SCO, 4 speaker phone.
     */
    public @interface GearType {
    }

    private static final String TAG = "AudioRouteManager";

    /**
     * Keys for the extras added to the route-changed broadcast.
     */
    private static final String ACTION_AUDIO_ROUTE_TYPE = "audio_route_type";
    /**
     * 是否是车机环境
     */
    private static final String ACTION_IS_CAR_AUDIO = "is_car_audio";
    /**
     * @see #ACTION_AUDIO_GEAR_INFO 提供了相同的信息。
     */
    private static final String ACTION_GEAR_TYPE_INT = "gear_type_int";
    /**
     * AudioGearInfo，音频设备的具体信息
     */
    private static final String ACTION_AUDIO_GEAR_INFO = "gear_info";

    public static final String actionAudioRouteChanged = ActionNames.INSTANCE.build("ACTION_AUDIO_ROUTE_CHANGED");
    public static final String actionGearTypeChanged = ActionNames.INSTANCE.build("ACTION_GEAR_TYPE_CHANGED");

    // 1: WiredHeadsets, 2: A2DP, 3: SCO, 4: SpeakerPhone
    private int audioRouteType;
    private AudioManager audioManager;
    private Context context;
    private GearInfoStore gearInfoStore;

    @Override
    public void onCreate(IModularContext modularContext) {
        context = modularContext.getContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gearInfoStore = new GearInfoStore(context);

        // Broadcasts only when the starting route is the speaker; the Bluetooth lookup below
        // covers the A2DP and SCO cases.
        initAudioRoute(audioManager);
        // 再次检测主要是针对系统蓝牙的Audio。
        updateCurrentBluetoothDevice(0);
    }

    @Override
    public void onDestroy(IModularContext context) {
        stop();
    }

    public void start() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(headsetReceiver, filter);

    }

    public void stop() {
        context.unregisterReceiver(headsetReceiver);
    }

    /**
     * 此广播接收器最主要的功能还是根据 Intent 中携带的信息，去更新蓝牙设备的具体信息，也就是 GearType
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                    || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                    || Intent.ACTION_HEADSET_PLUG.equals(action)) {
                boolean plugged = false;
                AudioGearInfo gearInfo;
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    plugged = true;
                } else if (!BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                    plugged = audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn();
                }
                // Marks a wired plug-in event (state 1), which forces the wired or speaker branch
                // below even if Bluetooth audio is also on.
                boolean hasPlugged = Intent.ACTION_HEADSET_PLUG.equals(action)
                        && intent.getIntExtra("state", 0) == 1;

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int audioRouteType = 4;
                if (audioManager.isWiredHeadsetOn()) {// 有线耳机优先级最高
                    audioRouteType = 1;
                } else if (plugged) {
                    audioRouteType = 2;
                }

                int gearType;
                if (plugged && !hasPlugged) {// 蓝牙耳机插入
                    // Headset-plug intents carry no Bluetooth device, so in that case the
                    // connected device is fetched asynchronously through the profile proxy
                    // instead.
                    if (device == null) {
                        updateCurrentBluetoothDevice(0);
                    } else {
                        gearInfo = new AudioGearInfo();
                        gearInfo.brand = device.getName();
                        gearInfo.model = device.getName();
                        gearInfo.gearType = 1;
                        gearInfo.address = device.getAddress();
                        setCurrentAudioRoute(audioRouteType, gearInfo, intent.getExtras());
                    }
                } else {// 有线耳机插入 || 耳机都没插
                    // Gear type is 1 (headset) for the wired route and 3 (speaker) for anything
                    // else. The address stays null, so no user override can apply in this branch.
                    gearType = audioRouteType == 1 ? 1 : 3;
                    gearInfo = new AudioGearInfo();
                    gearInfo.brand = android.os.Build.BRAND;
                    gearInfo.model = android.os.Build.MODEL;
                    gearInfo.gearType = gearType;
                    setCurrentAudioRoute(audioRouteType, gearInfo, intent.getExtras());
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {// 蓝牙模块的状态变化
                // Only STATE_OFF is handled: the route falls back to wired (route 1, gear 1) or to
                // the speaker (route 4, gear 3); other adapter states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    boolean wiredHeadset = audioManager.isWiredHeadsetOn();
                    AudioGearInfo gearInfo = new AudioGearInfo();
                    gearInfo.brand = android.os.Build.BRAND;
                    gearInfo.model = android.os.Build.MODEL;
                    gearInfo.gearType = wiredHeadset ? 1 : 3;
                    setCurrentAudioRoute(
                            wiredHeadset ? 1 : 4,
                            gearInfo,
                            intent.getExtras()
                    );
                }
            }
        }
    };

    /**
     * The single shared current-device record; it is updated in place through copyFrom and
     * attached to every broadcast.
     */
    private final AudioGearInfo currentGearInfo = new AudioGearInfo();

    /**
     * Returning true only means the proxy request was issued; the device arrives later in
     * onServiceConnected. Profile 0 picks A2DP if it is on, otherwise HEADSET if SCO is on, and
     * otherwise returns false without asking.
     */
    private boolean updateCurrentBluetoothDevice(final int profile) {
        BluetoothAdapter bluetoothAdapter = null;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Throwable e) {
            AppLogger.i(TAG, "[updateCurrentBluetoothDevice] failed to getDefaultAdapter!", e);
        }
        if (bluetoothAdapter == null) {
            AppLogger.w(TAG, "[updateCurrentBluetoothDevice] BluetoothAdapter is null, can't get connected BluetoothDevice!");
            return false;
        }
        final int realProfile;
        if (profile == 0) {
            if (audioManager.isBluetoothA2dpOn()) {
                realProfile = BluetoothProfile.A2DP;
            } else if (audioManager.isBluetoothScoOn()) {
                realProfile = BluetoothProfile.HEADSET;
            } else {
                AppLogger.i(TAG, "[updateCurrentBluetoothDevice] a2dp and sco is off.");
                return false;
            }
        } else {
            realProfile = profile;
        }
        final BluetoothAdapter finalBluetoothAdapter = bluetoothAdapter;
        final BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // Tolerates a null proxy. When several devices are connected, only the first one
                // is used. The route is always reported as 2, even for the HEADSET profile.
                List<BluetoothDevice> connectedDevices = proxy == null ? null : proxy.getConnectedDevices();
                if (connectedDevices != null && connectedDevices.size() > 0) {
                    if (connectedDevices.size() > 1) {
                        AppLogger.w(TAG, "[updateCurrentBluetoothDevice] multiple device connected: " + connectedDevices.size());
                    }
                    BluetoothDevice device = connectedDevices.get(0);
                    AppLogger.i(TAG, "[updateCurrentBluetoothDevice] checking findGearInfo...");
                    String deviceName = device.getName();
                    String address = device.getAddress();
                    AudioGearInfo gearInfo = new AudioGearInfo();
                    gearInfo.brand = deviceName;
                    gearInfo.model = device.getName();
                    gearInfo.gearType = 1;
                    gearInfo.address = address;

                    Bundle bundle = new Bundle();
                    // Puts the device under EXTRA_DEVICE so listeners get the same extra that an
                    // ACL broadcast would carry.
                    bundle.putParcelable(BluetoothDevice.EXTRA_DEVICE, device);
                    setCurrentAudioRoute(2, gearInfo, bundle);
                }
                // Releases the proxy after every lookup, including when no device was found.
                finalBluetoothAdapter.closeProfileProxy(realProfile, proxy);
            }
        };

        try {
            bluetoothAdapter.getProfileProxy(context, listener, realProfile);
            return true;
        } catch (Throwable t) {
            AppLogger.e(TAG, "[updateCurrentBluetoothDevice] failed to getProfileProxy!");
        }
        return false;
    }

    /**
     * 更新当前 App 链接的音频设备的所有信息，并且发送广播
     *
     * @param audioRouteType 音频路由类型，见 {@link #getName(int)}
     * @param gearInfo       音频设备的具体描述
     * @param bundle         原始的广播接收到的信息
     */
    private void setCurrentAudioRoute(int audioRouteType, AudioGearInfo gearInfo, Bundle bundle) {
        // A user-saved record for the same address replaces the whole description, for example
        // with gearType 2 so the device is reported as car audio.
        AudioGearInfo innerGearInfo = findUserGearInfo(gearInfo.address);
        if (innerGearInfo != null) {// 合并音频类型（用户进行手动设置了这个音频设备的类型）
            AppLogger.i(TAG, "[setCurrentAudioRoute] override by user: " + innerGearInfo);
            gearInfo = innerGearInfo;
        }

        // Skips the broadcast when the route code and all four gear fields are unchanged; this
        // relies on AudioGearInfo value equality.
        if (this.audioRouteType == audioRouteType && gearInfo.equals(currentGearInfo)) {
            AppLogger.i(TAG, "[setCurrentAudioRoute] same route and gearInfo. skip.");
            return;
        }

        this.audioRouteType = audioRouteType;
        // Copies into the shared record rather than keeping the caller's object, so later edits to
        // that argument do not change the current state.
        currentGearInfo.copyFrom(gearInfo);
        AppLogger.i(TAG, "[setCurrentAudioRoute] audio route changed to: %s, gearType: %d.",
                getName(audioRouteType), currentGearInfo.gearType);

        Intent intent = new Intent(actionAudioRouteChanged);
        // Extras from the original broadcast go in first, so the keys set below take precedence on
        // any clash.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(ACTION_AUDIO_ROUTE_TYPE, this.audioRouteType);
        // Only gearType 2 sets the car flag.
        boolean isCarAudio = currentGearInfo.gearType == 2;
        intent.putExtra(ACTION_IS_CAR_AUDIO, isCarAudio);
        intent.putExtra(ACTION_GEAR_TYPE_INT, currentGearInfo.gearType);
        intent.putExtra(ACTION_AUDIO_GEAR_INFO, currentGearInfo);
        context.sendBroadcast(intent);
    }

    /**
     * 获取音频的初始设备，只有当初始设备是扬声器的时候， 才会返回 true，其它任何时机都返回 false。
     */
    private boolean initAudioRoute(AudioManager manager) {
        // Checks in a fixed order: A2DP, speakerphone, wired headset, then SCO (guarded because
        // that query may throw), and finally the speaker. gearInfo aliases currentGearInfo, so the
        // A2DP and wired branches change the shared gearType without any broadcast. If SCO is on,
        // type stays -1.
        int type = -1;
        AudioGearInfo gearInfo = currentGearInfo;
        if (manager.isBluetoothA2dpOn()) {
            type = 2;
            gearInfo.gearType = 1;
        } else if (manager.isSpeakerphoneOn()) {
            type = 4;
            gearInfo.brand = android.os.Build.BRAND;
            gearInfo.model = android.os.Build.MODEL;
            gearInfo.gearType = 3;
        } else if (manager.isWiredHeadsetOn()) {
            type = 1;
            gearInfo.gearType = 1;
        } else {
            boolean bluetoothScoOn = false;
            try {
                bluetoothScoOn = manager.isBluetoothScoOn();
            } catch (Exception e) {
                AppLogger.i(TAG, "getCurrentAudioRoute exception:", e);
            }
            if (bluetoothScoOn) {
                // 先不考虑，暂不处理.
            } else {
                type = 4;
                gearInfo.brand = android.os.Build.BRAND;
                gearInfo.model = android.os.Build.MODEL;
                gearInfo.gearType = 3;
            }
        }
        if (type == 4) {
            // Gets past the equality check because audioRouteType is still 0, even though gearInfo
            // is the same object as currentGearInfo.
            setCurrentAudioRoute(type, gearInfo, null);
            return true;
        }
        return false;
    }

    private AudioGearInfo findUserGearInfo(String address) {
        // An empty or null address never has a saved override.
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        AudioGearInfo gearInfo = gearInfoStore.findGearInfo(address);
        if (gearInfo == null) {
            return null;
        } else if (!TextUtils.isEmpty(address) && address.equals(gearInfo.address)) {
            return gearInfo;
        } else {
            return null;
        }
    }

    /**
     * Turns route codes into readable names for logging; any code outside 1 to 4 gives "Unknown".
     */
    private static String getName(int type) {
        switch (type) {
            case 2:
                return "A2DP";
            case 3:
                return "SCO";
            case 4:
                return "SpeakerPhone";
            case 1:
                return "WiredHeadsets";
            default:
                return "Unknown";
        }
    }

}
