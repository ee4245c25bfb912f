/*
 * Tracks the device's connection type and notifies registered listeners when it changes. Changes
 * arrive two ways: the connectivity broadcast receiver reads the state directly, and getNetState
 * schedules a throttled background refresh. Both feed updateNetState, which stores the new state
 * and, when the type differs, posts a sequence-numbered message to a main-thread handler. The
 * handler acts only on the newest message, clearing the cached signature and calling the listener
 * method that matches the type. init must supply a Context before reads report a real type, and
 * registerReceiver must be called for broadcasts to arrive.
 */
package com.tencent.qqmusic.module.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.CommonLog;
import com.tencent.qqmusic.module.common.device.NetworkSignature;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络变化观察者
 * <p>
 * 可以观察到网络的连接状态的变化，并可以给定的网络变化给绑定的观察者（{@link NetworkListener}的子类）
 *
 * @see NetworkUtils
 */
public class NetworkObserver {

    /**
     * Copy-on-write set: duplicate adds are ignored, and the notify loops iterate a snapshot, so a
     * listener may add or remove listeners from inside its callback without breaking the loop.
     */
    private final Set<NetworkListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Incremented on every type change; the handler compares a message's what against the current
     * value so that only the latest pending change is dispatched.
     */
    private final AtomicInteger messageSeq = new AtomicInteger(0);

    // 900 marks a state that has not been queried yet
    private volatile NetworkUtils.NetState netState = NetworkUtils.NetState.create(900);
    /**
     * Time in milliseconds of the last background refresh that actually ran; refreshTask measures
     * its 5-second window from it.
     */
    private volatile long mLastUpdateTime = 0;
    /**
     * Stays true until readNetState first sees a connected network; while true, refreshes are not
     * throttled and change messages are sent without delay.
     */
    private volatile boolean firstConnect = true;
    /**
     * Set by init; until then NetworkUtils.getNetState receives null and reports 1010.
     */
    private Context mContext;
    /**
     * When non-null, getNetState returns it in place of the observed state and schedules no
     * refresh.
     */
    private volatile NetworkUtils.NetState forcedState = null;
    /**
     * Network signature computed lazily by getCachedInfo and cleared on each dispatched change, so
     * the next call recomputes it.
     */
    private volatile String cachedInfo = null;

    private final PriorityTaskExecutor.Job<Object> refreshTask = new PriorityTaskExecutor.Job<Object>() {

        @Override
        public Object call(PriorityTaskExecutor.CancelToken cancelToken) {
            long time = System.currentTimeMillis();
            // after the first connection, refresh at most once every 5 seconds
            if (!firstConnect && (time - mLastUpdateTime < 5000)) {
                return null;
            }
            mLastUpdateTime = time;
            updateNetState(readNetState());
            return null;
        }

    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Reads the state synchronously on the receiver's thread, bypassing the 5-second
            // throttle that refreshTask applies.
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                final NetworkUtils.NetState currentState = readNetState();
                CommonLog.log.i("NetworkObserver",
                        "[onReceive] ConnectivityManager netType:" + currentState.type);
                updateNetState(currentState);
            }
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Example: two quick changes post messages 1 and 2; when 1 arrives the sequence is
            // already 2, so it is only logged, and dispatch happens once, for message 2.
            if (messageSeq.get() == msg.what) {
                clearCachedInfo();
                // Dispatch reads the state current at handling time, not the state that triggered
                // the message.
                dispatchNetChanged();
            } else {
                CommonLog.log.i("NetworkObserver", "[handleMessage] mesNum:" + messageSeq
                        + " send:" + msg.arg1);
            }
        }
    };

    private NetworkUtils.NetState readNetState() {
        NetworkUtils.NetState netState = NetworkUtils.getNetState(mContext);

        NetworkInfo networkInfo = netState.networkInfo;
        // Flips firstConnect only once, on the first read that finds a connected network; after
        // that, refreshes are throttled and change messages are delayed.
        if (firstConnect && networkInfo != null && networkInfo.isConnected()) {
            CommonLog.log.i("NetworkObserver", "connected first time");
            firstConnect = false;
        }

        return netState;
    }

    /**
     * Must be called before getNetState for the state to reflect the device; the given context is
     * kept for every later read.
     */
    public void init(Context context) {
        CommonLog.log.i("NetworkObserver", "init by app context");
        mContext = context;
    }

    public void registerReceiver(Context context) {
        CommonLog.log.i("NetworkObserver", "[registerReceiver]");
        IntentFilter filterNetwork = new IntentFilter();
        filterNetwork.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // A receiver registered without a Handler gets onReceive on the main thread.
        context.registerReceiver(networkReceiver, filterNetwork);
    }

    public int getNetWorkType() {
        return getNetState().type;
    }

    public NetworkUtils.NetState getNetState() {
        // Copied to a local so the null check and the return see the same value if another thread
        // changes the field.
        NetworkUtils.NetState forcedState = this.forcedState;
        if (forcedState != null) {
            return forcedState;
        }

        // 900 means never read: the first call reads synchronously, so callers never see 900.
        // Later calls return the cached state at once and queue refreshTask, so the result may lag
        // a change until the refresh or a broadcast lands.
        if (netState.type == 900) {
            netState = readNetState();
            return netState;
        }
        CommonExecutors.getBackgroundExecutor().submit(refreshTask);
        return netState;
    }

    private void updateNetState(NetworkUtils.NetState newState) {
        final int oldNetType = this.netState.type;
        // The new state is stored even when the type is unchanged, so its NetworkInfo stays
        // current.
        this.netState = newState;
        final int newNetType = newState.type;

        if (newNetType == oldNetType) {
            return;
        }

        CommonLog.log.i("NetworkObserver",
                "[netStateChanged] from " + oldNetType + " to " + newNetType);

        int currentMsgNum = messageSeq.incrementAndGet();
        // Before the first connection the message is sent at once; afterwards it waits 1000 ms, so
        // changes within that window collapse into one dispatch through messageSeq.
        if (firstConnect) {
            mainHandler.sendEmptyMessage(currentMsgNum);
        } else {
            mainHandler.sendEmptyMessageDelayed(currentMsgNum, 1000L);
        }
    }

    public String getCachedInfo() {
        // Not synchronized: concurrent first calls may each compute the signature, and the last
        // write wins.
        if (cachedInfo == null) {
            cachedInfo = NetworkSignature.getNetworkSignature();
        }
        return cachedInfo;
    }

    private void clearCachedInfo() {
        cachedInfo = null;
    }

    private void dispatchNetChanged() {
        final int netState = this.netState.type;
        // 1010 and any other unlisted type fall to default and only log, so listeners hear
        // nothing.
        switch (netState) {
            case 1000: // disconnected
                notifyDisconnected();
                break;

            case 1030: // wifi
                notifyWifiConnected();
                break;

            // 1020, a mobile connection whose generation was not recognised, counts as mobile
            // here, unlike in NetworkUtils.isMobile.
            case 1020: // mobile networks
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                notifyMobileConnected();
                break;

            default:
                CommonLog.log.i("NetworkObserver",
                        "[deliverNetChangedEvent] error netState:" + netState);
                break;
        }
    }

    public void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void notifyDisconnected() {
        CommonLog.log.i("NetworkObserver", "DisConnect");
        for (NetworkListener listener : listeners) {
            // Each listener is guarded separately, so one that throws does not stop the rest from
            // being notified.
            try {
                listener.onDisconnect();
            } catch (Exception e) {
                CommonLog.log.e("NetworkObserver", e.getMessage());
            }
        }
    }

    private void notifyWifiConnected() {
        CommonLog.log.i("NetworkObserver", "[eventConnectWifi]");
        for (NetworkListener listener : listeners) {
            try {
                listener.onWifiConnected();
            } catch (Exception e) {
                CommonLog.log.e("NetworkObserver", e.getMessage());
            }
        }
    }

    private void notifyMobileConnected() {
        CommonLog.log.i("NetworkObserver", "[eventConnectMobileNet]");
        for (NetworkListener listener : listeners) {
            try {
                listener.onMobileConnected();
            } catch (Exception e) {
                CommonLog.log.e("NetworkObserver", e.getMessage());
            }
        }
    }

}
