/*
 * Keeps this process bound to the service component in its own process and runs remote calls on
 * it. init builds three handler threads: one receives events from the service, one runs remote
 * calls one at a time, and one fires request timeouts. Requests become RemoteCode objects. They
 * are queued on the invoker thread, bind or rebind the service on demand through
 * getServiceOrRebind, and end once, either through the binder callback, a local timeout, or a
 * failure code set by a disconnect or logout. Activity start and stop counts are turned into
 * foreground and background switches, which are pushed to the service as extra parameters.
 */
package com.tencent.wns.ipcclient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tencent.base.AppConfig;
import com.tencent.base.debug.PerfLog;
import com.tencent.base.os.HandlerThreadWrapper;
import com.tencent.base.os.Threads.ThreadException;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.PooledParams;
import com.tencent.wns.client.log.WnsLogger;
import com.tencent.wns.client.options.OptionStore;
import com.tencent.wns.config.ConfigMap;
import com.tencent.wns.data.NetworkConfig;
import com.tencent.wns.http.WnsUrlFilter;
import com.tencent.wns.ipc.BundleArgs;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.WnsCallbacks;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.service.WnsAlarm;
import com.tencent.wns.util.CrashProtectUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 客户端与 WNS Service 进程之间的绑定与远程调用管理
 */
public class WnsServiceHost extends Observable implements ServiceConnection {
    /**
     * Shared by all RemoteCode instances. incrementAndGet makes the first id 1, and each id is
     * also written into the request as its sequence number.
     */
    private final static AtomicInteger requestIdSeq = new AtomicInteger();
    /**
     * Service ProcessID
     */
    private volatile int servicePid = Integer.MIN_VALUE;
    /**
     * 客户端信息
     */
    private NetworkConfig clientInfo;
    /**
     * 用于: 接收事件回调
     */
    private HandlerThreadWrapper eventNotifier;
    /**
     * 用于: 顺序执行远程方法
     */
    private HandlerThreadWrapper serviceInvoker;
    /**
     * 用于: 远程方法超时处理
     */
    private HandlerThreadWrapper timeoutMonitor;
    /**
     * Service代理对象
     */
    private volatile IWnsService wnsService;

    /**
     * 正在连接 Service
     */
    private volatile boolean connecting = false;

    /**
     * 启动Service标志字节
     */
    private int startFlags;

    /**
     * Monitor used only for the handshake between getServiceOrRebind, which waits on it for up to
     * 20 seconds, and onServiceConnected, which calls notifyAll after every connect attempt, good
     * or bad.
     */
    private final Object bindLock = new Object();

    /**
     * When false, onServiceDisconnected does not schedule a rebind. bindWnsService sets it back to
     * true, and stopWithOptions clears it.
     */
    private volatile boolean keepAlive = true;
    /**
     * Every RemoteCode that has a callback, from execute until it finishes. It is guarded by
     * synchronizing on the set itself, and failPendingCodes and failTimedOutCodes drain it.
     */
    private HashSet<RemoteCode> pendingCodes;
    /**
     * Report messages (what == 12) go only to AccessCollector. Every other message marks this
     * Observable as changed, which is needed because notifyObservers does nothing unless
     * setChanged was called first, and then goes to all observers, including configListener.
     */
    private Handler.Callback eventCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (handleReportMessage(msg)) {
                return false;
            }
            setChanged();
            notifyObservers(msg);
            return false;
        }
    };
    private Handler.Callback invokerCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            return false;
        }
    };
    private Handler.Callback timeoutCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            return false;
        }
    };
    /**
     * Reset to 0 by every RemoteCode.execute. onServiceDisconnected rebinds only while it is below
     * 3, so after two automatic rebinds a third disconnect stays down until the next request.
     */
    private volatile int disconnectCount = 0;

    private String debugIp = null;

    /**
     * Null means the state is not known yet. In that case onServiceConnected sends nothing, and a
     * failed bind report uses 602 instead of 603.
     */
    protected Boolean background = null;

    protected boolean exitingBackground = false;

    protected boolean debugEnabled = false;

    WnsServiceHost() {
    }

    /**
     * Count of started minus stopped activities, kept by onForegroundChanged. The switch happens
     * only on the 0 to 1 and 1 to 0 edges.
     */
    private int foregroundCount = 0;

    /**
     * Transfer requests from runRequestWithId, keyed by id, so removeRequest can finish them.
     * setFinished(true) removes the entry.
     */
    private ConcurrentHashMap<Integer, RemoteCode> pendingRequests = new ConcurrentHashMap<Integer, RemoteCode>();

    private volatile boolean initialized = false;

    /**
     * Must run before ensureStarted, which throws IllegalStateException until initialized is set
     * here. The event notifier's messenger is later handed to the service in onServiceConnected,
     * so service events arrive on that thread.
     */
    protected void init(NetworkConfig clientInfo) {
        long start = System.currentTimeMillis();
        AccessCollector.getInstance().setClientInfo(clientInfo);
        setClientInfo(clientInfo);

        eventNotifier = new HandlerThreadWrapper("Wns.Event.Notifier", true, 10, eventCallback);
        serviceInvoker = new HandlerThreadWrapper("Wns.Service.Invoker", true, 0, invokerCallback);
        timeoutMonitor = new HandlerThreadWrapper("Wns.Timeout.Monitor", true, 0, timeoutCallback);
        pendingCodes = new HashSet<RemoteCode>();
        // configListener receives the same non-report messages as outside observers, which is how
        // updated bind wait limits reach OptionStore.
        addObserver(configListener);
        initialized = true;
        PerfLog.w("WnsServiceHost init cost=" + (System.currentTimeMillis() - start));
    }

    /**
     * Returning true keeps the message away from the observers. Subclasses can override this to
     * claim more message codes.
     */
    protected boolean handleReportMessage(Message msg) {
        switch (msg.what) {
            case 12:
                AccessCollector.getInstance().onClientEvent(msg.arg1);
                return true;
            default:
                return false;
        }
    }

    /**
     * toString returns the label passed to the constructor, and that label is what the start and
     * stop log lines print.
     */
    private static enum StopReason {
        UserCall("用户调用"),
        Restart("断开后重连"),
        Disconnect("服务主动断开"),
        ClientError("发生错误断开"),
        RemoteDead("服务挂了"),
        SystemFatal("服务启动失败");

        private String reason;

        StopReason(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }

    /**
     * Starts the service as well as binding it, so the service process can outlive the binding.
     * The intent carries startFlags under onStartCommandReturn. Any failure is only logged, and
     * binding still goes ahead.
     */
    private void startWnsService2() {
        try {
            Intent intent = new Intent();
            WnsLogger.v("WNS#WnsClient", "Service Prepared Flag = " + intent.getFlags());
            intent.putExtra("onStartCommandReturn", startFlags);

            intent.setComponent(new ComponentName(AppConfig.getContext(), "com.tencent.wns.service.WnsMain"));

            ComponentName cn = AppConfig.startService(intent);
            WnsLogger.v("WNS#WnsClient", "Service Prepared as <" + cn + "> with flag = " + intent.getFlags());
            WnsLogger.i("WNS#WnsClient", "Service prepared by startService(), and componentName is " + cn);
        } catch (Exception e) {
            WnsLogger.e("WNS#WnsClient", e.toString());
        }
    }

    public boolean ensureStarted() throws ThreadException {
        checkInitialized();
        // 启动Service
        return startService2(false, null);
    }

    /**
     * Both parameters are unused apart from the optional listener, which hears Success or
     * SystemError from the bind result. A bind exception counts as not started.
     */
    private boolean startService2(boolean safeStart, final OnServiceStartListener listener) {
        long start = System.currentTimeMillis();
        WnsUrlFilter.getInstance().setUpdateTime(start);
        boolean isStarted = false;
        // 启动Service
        try {
            isStarted = bindWnsService(StopReason.UserCall);
        } catch (Exception e) {
            WnsLogger.e("WNS#WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
            isStarted = false;
        }
        if (listener != null) {
            listener.onServiceStarted(isStarted ? StartResult.Success : StartResult.SystemError);
        }

        PerfLog.w("startService  cost=" + (System.currentTimeMillis() - start));
        return isStarted;
    }

    public void logout() {
        stopService(true);
    }

    private void stopService(boolean removeActiveAccount) {
        stopWithOptions(true, removeActiveAccount);
    }

    /**
     * keepAlive is cleared at once, not only on the invoker thread, so an onServiceDisconnected
     * that arrives before the posted task runs does not schedule a rebind. The unbind and optional
     * kill then run in order behind any remote calls already queued on the invoker.
     */
    private void stopWithOptions(boolean fromUser, final boolean removeActiveAccount) {
        WnsLogger.d("WNS#WnsClient", "Stop Service By User [ Logout = " + fromUser + ", Kill = " + removeActiveAccount + " ]");
        if (fromUser) {
            // The account id is -1 and the callback is null. runLogout also fails every pending
            // request with 583 before the logout itself is queued.
            runLogout(new BundleArgs.AccountArgs(-1L, null, true, true), null);
        }
        keepAlive = false; // 走断开逻辑前 先设置 否则不会真正断开
        postToInvoker(new Runnable() {
            public void run() {
                keepAlive = false;
                disconnectService(StopReason.UserCall);
                // Logout 后需要杀掉服务
                if (removeActiveAccount) {
                    killService();
                }
            }
        });
    }

    /**
     * Synchronized on this, so it cannot overlap with onServiceConnected or disconnectService.
     * While a bind is outstanding (connecting), it returns true without binding again. Otherwise
     * it starts and binds the service. It returns the bind result, and connecting stays true until
     * onServiceConnected or stopAndUnbindService clears it.
     */
    private boolean bindWnsService(StopReason reason) {
        synchronized (this) {
            boolean bindingState = false;
            WnsLogger.w("WNS#WnsClient", "Service START for " + reason);
            if (connecting) {
                WnsLogger.w("WNS#WnsClient", "I'm Connecting now, Take it Easy, Man?");
                // the client has started service,don't notify it again
                return true;
            }
            keepAlive = true;
            startWnsService2();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(AppConfig.getContext(), "com.tencent.wns.service.WnsMain"));
            bindingState = AppConfig.bindService(intent, this, Context.BIND_AUTO_CREATE);

            // 首次绑定失败时稍后重试一次
            if (!bindingState) {
                WnsLogger.i("WNS#WnsClient", "bindService() first time failed!!");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                bindingState = AppConfig.bindService(intent, this, Context.BIND_AUTO_CREATE);
                if (!bindingState) {
                    WnsLogger.i("WNS#WnsClient", "bindService() second time failed too!!");
                    disconnectService(StopReason.SystemFatal);
                    new Handler(AppConfig.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WnsLogger.i("WNS#WnsClient", "bindService() twice failed , then inform the client by called onServiceConnected()");
                            onServiceConnected(new ComponentName(AppConfig.getContext(), "com.tencent.wns.service.WnsMain"), null);
                        }
                    }, 200);
                    return false;
                }
            }

            WnsLogger.i("WNS#WnsClient", "bindService() success!!");

            if (bindingState) {
                connecting = true;
            }
            return bindingState;
        }
    }

    /**
     * Uses the pid reported by setClientInfo. If no service has connected, that is still
     * Integer.MIN_VALUE.
     */
    private void killService() {
        WnsLogger.e("WNS#WnsClient", "Service[" + servicePid + "] will be Terminated");
        WnsAlarm.stop();
        android.os.Process.killProcess(servicePid);
    }

    public int getServicePid() {
        // -1 while no binder is held, even if an older servicePid value is still stored.
        return wnsService != null ? servicePid : -1;
    }

    /**
     * Asks the service for the get.curSvr extra info key. Returns null when not connected, on a
     * null map, or on RemoteException.
     */
    public String getSvrAddress() {
        try {
            if (wnsService != null) {
                Map<String, String> parsedResult = wnsService.getExtraInfo(new String[]{"get.curSvr"});
                if (parsedResult == null) {
                    return null;
                }

                return parsedResult.get("get.curSvr");
            }
        } catch (RemoteException ignored) {
        }
        return null;
    }

    /**
     * 0 when not connected or when the remote call fails.
     */
    public long getWid() {
        try {
            if (wnsService != null) {
                return wnsService.getWid();
            }
        } catch (RemoteException ignored) {
        }
        return 0;
    }

    /**
     * Empty string, not null, when not connected or the call fails.
     */
    public String getStatus() {
        try {
            if (wnsService != null) {
                return wnsService.getStatusInfo();
            }
        } catch (RemoteException ignored) {
        }
        return "";
    }


    /**
     * Runs on the binder or main thread, or from bindWnsService's failure path with a null binder.
     * Order matters: ping first, then setClientInfo, which sends the NetworkConfig and the event
     * messenger and returns the service pid. Only after that are the debug IP and the known
     * background state pushed and onBinderReady called. Any failure unbinds with ClientError.
     */
    public void onServiceConnected(ComponentName arg0, IBinder binder) {
        synchronized (this) {
            try {
                WnsLogger.i("WNS#WnsClient", "onServiceConnected, service=" + binder);

                if (connecting)
                    connecting = false;

                // For a null binder asInterface gives null, so the ping on the next line throws,
                // and the catch block below handles it.
                wnsService = (IWnsService) IWnsService.Stub.asInterface(binder);

                if (!wnsService.ping()) {
                    WnsLogger.w("WNS#WnsClient", "ping failed");
                    disconnectService(StopReason.ClientError);
                } else {
                    Bundle clientInfo = new Bundle();
                    clientInfo.putParcelable("ipc.client.info", getClientInfo());
                    clientInfo.putParcelable("ipc.client.notifier", eventNotifier.getMessenger());
                    servicePid = wnsService.setClientInfo(clientInfo);
                    if (servicePid == Integer.MIN_VALUE) {
                        WnsLogger.w("WNS#WnsClient", "setClientInfo failed");
                        disconnectService(StopReason.ClientError);
                    } else {
                        WnsLogger.i("WNS#WnsClient", "Set Debug Server => " + debugIp);
                        wnsService.setExtraParams("wns.debug.ip", debugIp);

                        if (background != null) {
                            WnsLogger.i("WNS#WnsClient", "Set background => " + background);
                            // Uses the queued setExtraParams, so it runs later on the invoker
                            // thread, after this locked section ends.
                            setExtraParams("idle.timespan", String.valueOf(background));
                        }

                        onBinderReady(wnsService);
                    }
                }

            } catch (Exception e) {
                WnsLogger.w("WNS#WnsClient", "", e);
                disconnectService(StopReason.ClientError);
            }
            if (wnsService != null) {
                WnsLogger.i("WNS#WnsClient", "onServiceConnected got a binder");

            }
            // Runs on success and on failure, so getServiceOrRebind re-checks wnsService instead
            // of waiting out its timeout.
            synchronized (bindLock) {
                bindLock.notifyAll();
            }
        }
    }

    private void disconnectService(StopReason reason) {
        synchronized (this) {
            try {
                WnsLogger.w("WNS#WnsClient", "Service STOP for " + reason);
                stopAndUnbindService();
            } catch (Exception e) {
                WnsLogger.e("WNS#WnsClient", e.toString());
            }
        }
    }

    /**
     * Both unbind and stop are needed because bindWnsService both starts and binds the service,
     * and Android keeps a started service until it is stopped. Clearing wnsService last makes
     * isServiceConnected false and makes the next remote call rebind.
     */
    private void stopAndUnbindService() {
        WnsLogger.w("WNS#WnsClient", "stopAndUnbindService now");
        connecting = false;

        try {
            AppConfig.unbindService(this);
        } catch (Exception e) {
            WnsLogger.e("WNS#WnsClient", e.toString());
        }

        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(AppConfig.getContext(), "com.tencent.wns.service.WnsMain"));
            AppConfig.stopService(intent);
        } catch (Exception e) {
            WnsLogger.e("WNS#WnsClient", e.toString());
        }

        wnsService = null;
    }

    /**
     * Only scheduled when keepAlive is true. The task goes to the front of the timeout monitor
     * queue. It fails requests already sent to the dead binder with 528, while requests not yet
     * sent stay pending. It then waits 500 ms and rebinds if there have been fewer than three
     * disconnects since the last execute.
     */
    public void onServiceDisconnected(ComponentName arg0) {
        synchronized (this) {
            disconnectCount++;
            disconnectService(StopReason.Disconnect);
            if (keepAlive) {
                Handler handler = timeoutMonitor.getHandler();
                if (handler != null) {
                    handler.postAtFrontOfQueue(new Runnable() {

                        public void run() {
                            failTimedOutCodes(528);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            if (disconnectCount < 3) {
                                try {
                                    bindWnsService(StopReason.Restart);
                                } catch (Exception e) {
                                    WnsLogger.e("WNS#WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    public boolean isServiceConnected() {
        return wnsService != null;
    }

    private ConfigMap config = new ConfigMap();
    /**
     * Defaults match OptionStore's fallbacks. getServiceOrRebind reloads both fields from
     * OptionStore on each rebind cycle.
     */
    private long bindWaitMin = 20000;
    private long bindWaitMax = 120000;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Added as an observer in init. A map event merges into config and stores BindWaitTimeMin and
     * BindWaitTimeMax, defaulting to 20000 and 120000, so the next getServiceOrRebind uses them.
     * All other events are ignored.
     */
    WnsEventObserver configListener = new WnsEventObserver() {
        @Override
        public void onMapEvent(final Map<String, Map<String, Object>> map) {
            config.update(map);
            OptionStore.putLong("BindWaitTimeMin", config.getLong("BindWaitTimeMin", 20000));
            OptionStore.putLong("BindWaitTimeMax", config.getLong("BindWaitTimeMax", 120000));
            OptionStore.commit();
        }

        @Override
        public void onRawMessage(Message message) {
        }

        @Override
        public void onStateChanged(int state, int reason) {
        }

        @Override
        public void onErrorEvent(int eventCode, String eventName) {
        }

        @Override
        public void onNoArgEvent() {
        }

        @Override
        public void onCodeOnly(int code) {
        }

        @Override
        public void onValueEvent(int valueblock, long value) {
        }

        @Override
        public void onCodeEvent(long androidCode, int wnsCode) {
        }

        @Override
        public void onStringEvent(String eventName, int eventCode) {
        }

        @Override
        public void onLongEvent(long eventCode, int flag, String strSource) {
        }

        @Override
        public void onTimestamp(long timestamp) {
        }

        @Override
        public void onDetailEvent(int errorCode, String errorMsg, String extDetail) {

        }
    };

    /**
     * 服务未连接时反复尝试绑定, 结束后上报绑定结果
     */
    public IWnsService getServiceOrRebind() {
        // Called on the invoker thread, so it blocks later remote calls while it retries. Each
        // successful bind waits up to 20 s on bindLock, and a failed bind sleeps 1 s. Example with
        // the default limits: the budget starts at 20000 and waitTime at 20000. The next pass
        // subtracts 20000 and reaches 0, so the service is unbound and waitTime and the budget
        // become 40000, then 60000, and so on. Once waitTime reaches 120000 with max ≥ min, it
        // gives up with SystemFatal. The loop also stops after 100 tries.
        if (wnsService == null) {
            long timeToReportError = bindWaitMin;
            long startTime = System.currentTimeMillis();
            this.bindWaitMin = OptionStore.getLong("BindWaitTimeMin", 20 * 1000);
            this.bindWaitMax = OptionStore.getLong("BindWaitTimeMax", 120 * 1000);
            long waitTime = timeToReportError;
            int tryTimes = 0;
            boolean bindingState = false;
            while (wnsService == null) {
                if (tryTimes++ >= 100) {
                    break;
                }
                try {
                    if (bindingState) {
                        timeToReportError -= 20 * 1000;
                        if (timeToReportError <= 0) {
                            if (waitTime >= bindWaitMax && bindWaitMax >= bindWaitMin) {
                                WnsLogger.w("WNS#WnsClient", "wns start service fail !! wait monitor to notify user");
                                disconnectService(StopReason.SystemFatal);
                                break;
                            }
                            WnsLogger.w("WNS#WnsClient", "stop and unbind service ,wait time = " + waitTime);
                            stopAndUnbindService();
                            waitTime += 20 * 1000;
                            timeToReportError = waitTime;
                        }
                    }
                    bindingState = bindWnsService(StopReason.Restart);
                    if (bindingState) {
                        synchronized (bindLock) {
                            try {
                                if (wnsService == null) {
                                    bindLock.wait(20 * 1000);
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                    } else {
                        SystemClock.sleep(1000);
                    }
                } catch (Exception e) {
                    WnsLogger.e("WNS#WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
                    SystemClock.sleep(5 * 1000);
                }
            }
            long endTime = System.currentTimeMillis();
            // The reported account is the last key seen when iterating the logged-in map, or 10000
            // when no map is available.
            long accountId = 10000;
            Map<Long, String> logined = getLoginedAccounts();
            if (logined != null) {
                for (Map.Entry<Long, String> entry : logined.entrySet()) {
                    accountId = entry.getKey();
                }
            }
            PooledParams pooledParams = AccessCollector.getInstance().obtainParams();
            pooledParams.setValue(9, accountId);
            pooledParams.setValue(10, "wns.bind.fail");
            pooledParams.setValue(12, endTime - startTime);
            // 0 means the bind succeeded after waiting. 603 means it failed while explicitly in
            // the foreground. 602 means it failed in the background or with an unknown state. The
            // report is sent every time this method had to rebind, whether or not it succeeded.
            int errcode = 0;
            if (wnsService == null) {
                if (background != null && !background) {
                    errcode = 603;
                } else {
                    errcode = 602;
                }
            }
            pooledParams.setValue(11, errcode);
            AccessCollector.getInstance().report(pooledParams);
            WnsLogger.i("WNS#WnsClient", "wns.bind.fail report to mm , errCode = " + errcode);
        }
        return wnsService;
    }

    /**
     * 在 Service.Invoker 线程上顺序执行
     */
    protected void postToInvoker(Runnable runnable) {
        // The runnable is dropped silently if the invoker thread has no handler.
        Handler handler = serviceInvoker.getHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * The RemoteCode is both the runnable and the token, so cancelTimeout and the fail methods can
     * remove exactly its timeout post. When that post fires, run() reports a failure with the
     * current reason, 528 unless changed. Timeouts of 1 ms or less are not scheduled, but the code
     * is still tracked in pendingCodes.
     */
    private void scheduleTimeout(RemoteCode code) {
        if (code.getTimeout() > 1L) {
            Handler handler = timeoutMonitor.getHandler();
            if (handler != null) {
                handler.postAtTime(code, code, SystemClock.uptimeMillis() + code.getTimeout());
            }
        }
        synchronized (pendingCodes) {
            pendingCodes.add(code);
        }
    }

    /**
     * Called from setFinished(true). Removing the code from pendingCodes means later
     * failPendingCodes or failTimedOutCodes calls skip it.
     */
    private void cancelTimeout(RemoteCode code) {
        synchronized (pendingCodes) {
            Handler handler = timeoutMonitor.getHandler();
            if (handler != null) {
                handler.removeCallbacks(code, code);
            }
            pendingCodes.remove(code);
        }
    }

    /**
     * 以指定错误码结束所有等待中的请求
     */
    public void failPendingCodes(int reason) {
        // The set is copied and cleared under the lock, and the callbacks run outside it. This
        // matters because run() leads to setFinished and cancelTimeout, which lock pendingCodes
        // again, possibly from other threads.
        Set<RemoteCode> codes;
        synchronized (pendingCodes) {
            codes = new HashSet<RemoteCode>(pendingCodes);
            pendingCodes.clear();
        }
        for (RemoteCode code : codes) {
            Handler handler = timeoutMonitor.getHandler();
            if (handler != null) {
                handler.removeCallbacks(code, code);
            }
            code.reason = reason;
            code.run();
        }
    }

    /**
     * 以指定错误码结束已发往 Service 的请求
     */
    private void failTimedOutCodes(int reason) {
        // Only codes whose invoke call has already returned (inFlight) are failed. Codes still
        // waiting on the invoker stay pending and are sent once the rebind succeeds.
        Set<RemoteCode> codes;
        synchronized (pendingCodes) {
            codes = new HashSet<RemoteCode>();
            Iterator<RemoteCode> iterator = pendingCodes.iterator();
            while (iterator.hasNext()) {
                RemoteCode code = iterator.next();
                if (code.isInFlight()) {
                    codes.add(code);
                    iterator.remove();
                }
            }
        }
        for (RemoteCode code : codes) {
            Handler handler = timeoutMonitor.getHandler();
            if (handler != null) {
                handler.removeCallbacks(code, code);
            }
            code.reason = reason;
            code.run();
        }
    }

    /**
     * Request type 12 with the default 150 s timeout.
     */
    public void runRequest(final BundleArgs.BindArgs request, WnsCallbacks.ResultHandler callback) {
        new RemoteCode(12, request, callback).execute();
    }

    /**
     * 超时时间在请求本身的超时上额外加 90 秒
     */
    protected int runRequestWithId(BundleArgs.TransferArgs request, WnsCallbacks.TransferHandler callback) {
        // Example: a request timeout of 30000 ms gives a local timeout of 120000 ms.
        RemoteCode code = new RemoteCode(5, request, callback, request.getTimeout() + 90 * 1000L);
        code.execute();
        int seqNo = code.id;
        // Registered after execute has only queued the call, so the id is already in the map
        // before the invoker thread can send the request.
        pendingRequests.put(seqNo, code);
        return seqNo;
    }

    /**
     * Marks the code finished, which cancels its timeout, removes it from pendingRequests and
     * drops its callback. A later response or timeout is then ignored. Unknown ids are ignored.
     */
    protected void removeRequest(int seqNo) {
        RemoteCode code = pendingRequests.get(seqNo);
        if (code != null) {
            code.setFinished(true);
        }
    }

    /**
     * for : RemoteCode.setFinished()
     */
    protected void removeRequestById(int seq) {
        // Reached from setFinished(true). Removing an id that is absent has no effect.
        pendingRequests.remove(seq);
    }

    public void runQuery(BundleArgs.ReportLogArgs request, WnsCallbacks.ReportLogHandler callback) {
        // Request type 8 with the default 150 s timeout.
        new RemoteCode(8, request, callback).execute();
    }

    public void runLogout(BundleArgs.AccountArgs request, WnsCallbacks.LogoutHandler callback) {
        WnsLogger.w("WNS#WnsClient", "Clear All Pendin' Request For LOGOUT");
        // 结束所有未完成的请求
        failPendingCodes(583);
        // 20 s when the server must be told about the logout, 15 s otherwise.
        long timeout = request.isTellServer() ? 20 * 1000 : 15 * 1000;
        new RemoteCode(6, request, callback, timeout).execute();
    }

    @SuppressWarnings("unchecked")
    public Map<Long, String> getLoginedAccounts() {
        // Null covers three cases: not connected, a failed remote call, and a returned map that is
        // not of the expected type.
        if (isServiceConnected()) {
            try {
                return wnsService.getLoginedAccounts();
            } catch (RemoteException e) {
                return null;
            } catch (ClassCastException e) {
                WnsLogger.e("WnsClient", "Cannot use the Map", e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Queued on the invoker, so values are applied in call order and may bind the service first.
     * The logged cost covers only the queueing, not the remote call.
     */
    public void setExtraParams(final String key, final String value) {
        long start = System.currentTimeMillis();
        postToInvoker(new RemoteTask() {
            @Override
            public void invokeRemote() throws RemoteException {
                IWnsService wnsService = getServiceOrRebind();
                if (wnsService != null) {
                    wnsService.setExtraParams(key, value);
                }
            }
        });
        PerfLog.w("setExtraParams cost=" + (System.currentTimeMillis() - start));
    }

    public NetworkConfig getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(NetworkConfig clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * Stored only here. It reaches the service under wns.debug.ip on the next onServiceConnected.
     */
    public void setDebugIp2(String ip) {
        debugIp = ip;
    }

    /**
     * 发送命令
     */
    protected void runCommand(BundleArgs.PushTokenArgs request, WnsCallbacks.ResultHandler callback) {
        // Request type 11 with the default 150 s timeout.
        new RemoteCode(11, request, callback).execute();
    }

    public static interface OnServiceStartListener {
        public void onServiceStarted(StartResult result);
    }

    /**
     * for : setExtraParams() / RemoteCode.execute();
     * Service 进程死亡时断开并重新执行
     */
    protected abstract class RemoteTask implements Runnable {
        /**
         * A DeadObjectException clears the binder through disconnectService, and the repeated
         * invokeRemote then rebinds through getServiceOrRebind. Other RemoteExceptions are only
         * logged, so a request that hits one is settled only by its timeout.
         */
        public void run() {
            try {
                invokeRemote();
            } catch (DeadObjectException e) {
                disconnectService(StopReason.RemoteDead);
                // 直接运行出现 DeadObjectException 的代码
                run();
            } catch (RemoteException e) {
                WnsLogger.e("WNS#WnsClient", "Remote Code Exception : ", e);
            }
        }

        abstract public void invokeRemote() throws RemoteException;
    }

    /**
     * for : runRequest() / runQuery() / runLogout();
     * seq   = (0, ++);
     * send  : IWnsService.invoke();
     * recv  : onRemoteCallback();
     */
    protected class RemoteCode extends IRemoteCallback.Stub implements Runnable {
        /**
         * The int passed to IWnsService.invoke to choose the remote operation: 5, 6, 8, 11 or 12
         * in this class.
         */
        private int requestType;
        private BundleArgs request;
        private WnsCallbacks.ResultHandler callback;
        private long timeoutMillis = 150000L;
        /**
         * Set to true at most once per callback. After that, responses, timeouts and forced
         * failures do nothing.
         */
        protected volatile boolean finished = false;
        /**
         * True only after invoke has returned, which is how failTimedOutCodes tells sent requests
         * from queued ones.
         */
        protected volatile boolean inFlight = false;
        /**
         * Failure code passed to onFailure. It is overwritten by failPendingCodes (583 on logout)
         * or failTimedOutCodes (528 on disconnect) just before they call run().
         */
        public int reason = 528;
        int id = requestIdSeq.incrementAndGet();

        /**
         * setFinished(false) returns early because finished already starts false. A null request
         * keeps no sequence number, but execute later calls toBundle on it.
         */
        public RemoteCode(int requestType, BundleArgs request, WnsCallbacks.ResultHandler callback, long timeoutMillis) {
            setRequestType(requestType);
            setRequest(request);
            setCallback(callback);
            setTimeout(timeoutMillis);
            setFinished(false);
            if (request != null) {
                request.setSeqNo(id);
            }
        }

        public RemoteCode(int requestType, BundleArgs request, WnsCallbacks.ResultHandler callback) {
            this(requestType, request, callback, 150000L);
        }

        /**
         * Without a callback there is no timeout and no pendingCodes entry, so the call goes out
         * with no completion tracking. If the service cannot be bound, the task fails the code
         * right away with its current reason.
         */
        public void execute() {
            // 调用前重置重连计数
            disconnectCount = 0;
            if (getCallback() != null) {
                scheduleTimeout(this);
            }
            postToInvoker(new RemoteTask() {
                public void invokeRemote() throws RemoteException {
                    // A code finished while it was still queued, for example by removeRequest, is
                    // never sent.
                    if (!isFinished()) {
                        IWnsService wnsService = getServiceOrRebind();
                        if (wnsService != null) {
                            setInFlight(false);
                            wnsService.invoke(requestType, getRequest().toBundle(), RemoteCode.this);
                            setInFlight(true);
                        } else {
                            Handler handler = timeoutMonitor.getHandler();
                            if (handler != null) {
                                handler.removeCallbacks(this, this);
                            }
                            RemoteCode.this.run();
                        }
                    }
                }
            });
        }

        /**
         * 远程回调开始
         *
         * @see IRemoteCallback
         */
        public void onRemoteCallback(Bundle data) throws RemoteException {
            // The handler's return value decides whether the code is finished, so one request can
            // take several responses until the handler returns true. Handler exceptions are logged
            // and kept from reaching the binder thread.
            try {
                synchronized (this) {
                    WnsCallbacks.ResultHandler callback = getCallback();
                    if (callback != null && !isFinished()) {
                        setFinished(callback.onResponse(request, data));
                    }
                }
            } catch (Exception e) {
                WnsLogger.e("Binder", "Remote Exception Protection : ", e);
            }
        }

        /**
         * 本地超时 / 远程报错
         * 回调结束
         *
         * @see Runnable
         */
        public void run() {
            // Shared end point for a local timeout, a forced failure and an unbindable service.
            // Finishing before onFailure clears the callback, so the failure is reported once.
            synchronized (this) {
                WnsCallbacks.ResultHandler callback = getCallback();
                if (callback != null && !isFinished()) {
                    setFinished(true);
                    callback.onFailure(request, reason);
                }
            }
        }

        public final BundleArgs getRequest() {
            return request;
        }

        public final void setRequest(BundleArgs request) {
            this.request = request;
        }

        public final WnsCallbacks.ResultHandler getCallback() {
            return callback;
        }

        public final void setCallback(WnsCallbacks.ResultHandler callback) {
            this.callback = callback;
        }

        public final void setRequestType(int type) {
            requestType = type;
        }

        public void setTimeout(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public long getTimeout() {
            return timeoutMillis;
        }

        public boolean isFinished() {
            synchronized (this) {
                return finished;
            }
        }

        /**
         * Only a change of value does anything. Going to true cancels the timeout, removes the id
         * from pendingRequests and nulls the callback, so later calls to run() and
         * onRemoteCallback see no handler. The cleanup runs outside the lock because cancelTimeout
         * locks pendingCodes.
         */
        public void setFinished(boolean success) {
            synchronized (this) {
                if (finished == success) {
                    return;
                }
                this.finished = success;
            }

            // 1、从定时器监视中移除对象
            // 2、第一次进入条件
            if (success) {
                cancelTimeout(this);
                removeRequestById(id);
                // 让单次请求的回调只执行一次
                setCallback(null);
            }
        }

        public boolean isInFlight() {
            return inFlight;
        }

        public void setInFlight(boolean inFlight) {
            this.inFlight = inFlight;
        }
    }

    /**
     * Only Success and SystemError are produced in this class.
     */
    public static enum StartResult {
        Success, SystemError,

        NativeDownloadFailed, NativeUnzipFailed, NativeLoadFailed,
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("call WnsService.initWnsWithAppInfo(...) to initialize wns first");
        }
    }

    /**
     * Activity 生命周期
     */
    protected void onForegroundChanged(boolean started, boolean isConfigChanged) {
        // Example: A starts (0→1, foreground), B starts (1→2), A stops (2→1), B stops (1→0,
        // background). A start or stop during a configuration change still changes the count but
        // sends no switch.
        if (started) {
            if (foregroundCount++ == 0 && !isConfigChanged) {
                // 切换到前台
                dispatchEnterForeground();
            }
        } else {
            foregroundCount--;
            if (foregroundCount == 0 && !isConfigChanged) {
                // 切换到后台
                dispatchEnterBackground();
            }
        }
    }

    private void dispatchEnterForeground() {
        WnsLog.i("WNS#WnsClient", "dispatchApplicationEnterForeground");
        setBackground(false);
        CrashProtectUtil.turnToFront();
    }

    private void dispatchEnterBackground() {
        WnsLog.i("WNS#WnsClient", "dispatchApplicationEnterBackground");
        setBackground(true);
        CrashProtectUtil.turnToBackground();
    }

    /**
     * Remembered so onServiceConnected can send it again after a rebind. It is sent as the string
     * true or false under idle.timespan, through the invoker queue.
     */
    protected void setBackground(boolean background) {
        this.background = background;
        setExtraParams("idle.timespan", String.valueOf(background));
    }

    /**
     * API 11 and later ask the activity directly. Older versions treat any nonzero set of changing
     * configurations as a configuration change.
     */
    protected boolean isConfigChanging(Activity activity) {
        // NOTE 用户主动切换横竖屏不影响切换为后台
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return activity.isChangingConfigurations();
        } else {
            return activity.getChangingConfigurations() != 0;
        }
    }

    /**
     * Hook called from onServiceConnected while it holds this object's lock, after client info,
     * the debug IP and the queued background state have been handled. It is empty by default.
     */
    protected void onBinderReady(IInterface wnsService) {
    }

}
