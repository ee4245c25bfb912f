/*
 * Tracks and drives the IPC link between the app's main and player processes through static state
 * shared by every caller. init must run first: it stores the context that every other method reads
 * and installs the connector that binds MusicIPCService. The connection state goes from 0 to 1 in
 * reconnect, to 2 when connectListener hears of a connection, and back to 0 on disconnect or on a
 * failed bind. isConnected and checkConnection read that state together with the remote binder's
 * liveness and start reconnects. Callers fetch method interfaces that resolve locally or through
 * IPC depending on the current process, and can register for connect and disconnect events.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import android.content.ServiceConnection;
import android.util.Log;

import com.tencent.blackkey.backend.frameworks.connection.ServiceHelper;
import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCService;
import com.tencent.qqmusic.module.ipcframework.toolbox.ITransactor;

import java.util.concurrent.CopyOnWriteArrayList;

public class MusicProcess {

    /**
     * Set by init; the process checks and the connector both read it, so any call before init
     * meets a null context.
     */
    private static IModularContext modularContext;

    private static IPlayProcessMethods playProcessMethods;
    private static IMainProcessMethods mainProcessMethods;
    private static PlayEventDispatcher eventDispatcherProxy;

    /**
     * Monitor held while reading or updating connectionState and lastReconnectTime, and while
     * registering or notifying listeners.
     */
    private static final Object connectionLock = new Object();

    /**
     * Options used when binding MusicIPCService
     */
    private static final ServiceHelper.ServiceOptions serviceOptions = new ServiceHelper.ServiceOptions(true);
    /**
     * Binds MusicIPCService whatever serviceClass is passed. If the bind's initialisation fails,
     * the state returns to disconnected and lastReconnectTime is cleared, so the next isConnected
     * in the main process can retry at once instead of waiting out the 60 s window.
     */
    private static final IPC.IPCConnector ipcConnector = new IPC.IPCConnector() {
        @Override
        public void connect(Class<? extends IPCService> serviceClass, ServiceConnection connection) {
            ServiceHelper.startAndBindService(modularContext.getRootContext(), MusicIPCService.class,
                    new ServiceHelper.ServiceConnectionAdapter(connection) {
                        @Override
                        public void onInitFailed() {
                            synchronized (connectionLock) {
                                lastReconnectTime = 0;
                                connectionState = 0;
                            }
                        }
                    }, serviceOptions);
        }

        @Override
        public void disconnect(ServiceConnection connection) {
            ServiceHelper.stopAndUnbindService(modularContext.getRootContext(), MusicIPCService.class);
        }
    };

    /**
     * Only the main process creates a dispatcher (see init); any other process gets an
     * AssertionError rather than a null.
     */
    public static PlayEventDispatcher getEventDispatcherProxy() {
        if (!modularContext.getConfig(MediaPersistenceModule.class).isMainProcess()) {
            throw new AssertionError("no in main process");
        }
        return eventDispatcherProxy;
    }

    /**
     * Receives link events. For each event it updates the shared state under connectionLock and
     * then passes the event on to the registered listeners. The loop runs over a
     * CopyOnWriteArrayList snapshot, so a listener such as ConnectListener can remove itself from
     * inside its callback.
     */
    static final IPC.IPCConnectListener connectListener = new IPC.IPCConnectListener() {

        @Override
        public void onConnected() {
            AppLogger.i("IPC#MusicProcess","[onConnected]");
            synchronized (connectionLock) {
                // Zeroing the timestamp means that a later drop can be retried straight away by
                // isConnected.
                lastReconnectTime = 0;
                connectionState = 2;
                for( IPC.IPCConnectListener listener: connectListeners ){
                    // Times each listener, because these callbacks run while connectionLock is
                    // held.
                    long time = System.currentTimeMillis();
                    listener.onConnected();
                    Log.i("IPC#MusicProcess","listener = "+listener+",TIME = "+(System.currentTimeMillis() - time));
                }
            }
        }

        @Override
        public void onDisconnected() {
            AppLogger.i("IPC#MusicProcess","[onDisconnected]");
            // Drops the IPC caches of the lost link before the state changes and listeners hear of
            // the disconnect.
            clearIpcCaches("mConnectListener.onDisconnected");
            synchronized (connectionLock) {
                lastReconnectTime = 0;
                connectionState = 0;
                for( IPC.IPCConnectListener listener: connectListeners ){
                    listener.onDisconnected();
                }
            }
        }
    };

    public static void clearIpcCaches(String msg) {
        // Only the main and player processes take part in the link; any other process fails here.
        if (!(isInMainProcess() || isInPlayProcess())) {
            throw new AssertionError("## Not in MAIN or PLAY process, MusicProcess.clearCaches() can't be called. ##");
        }

        IPC.get().clearCaches(msg);
    }

    public static boolean isInMainProcess() {
        return modularContext.getConfig(MediaPersistenceModule.class).isMainProcess();
    }

    public static boolean isInPlayProcess() {
        return modularContext.getConfig(MediaPersistenceModule.class).isPlayerProcess();
    }

    // 0 = disconnected, 1 = connecting, 2 = connected
    private static int connectionState = 0;
    /**
     * Time of the last reconnect in ms. A value of 0 lifts the throttle, since the current time
     * minus 0 is always far above 60 000.
     */
    private static long lastReconnectTime = 0;

    /**
     * Returns true only when the cached state is 2 and the remote binder exists and is alive. A
     * state of 1 with a live binder returns false and starts nothing. When the state is 0 or the
     * binder is dead, the main process reconnects at most once per 60 000 ms: after a reconnect at
     * t = 1 000 000, a check at 1 030 000 sees 30 000 and waits, while a check at 1 060 001 sees
     * 60 001 and reconnects. The result reflects the state before any reconnect it starts.
     */
    public static boolean isConnected() {
        synchronized (connectionLock) {
            final int cachedConnectedState = connectionState;

            // 检查binder是否有效
            final ITransactor binder = IPC.get().getRemoteBinder();
            // A null binder, a missing IBinder or a dead remote process all count as not alive.
            final boolean remotePidAlive = binder != null && binder.asBinder() != null && binder.asBinder().isBinderAlive();
            if (cachedConnectedState == 0 || (!remotePidAlive)) {
                AppLogger.i("IPC#MusicProcess","[isConnected] connected:%d,binder:%s,isAlive:%b", cachedConnectedState,(binder != null ? binder.asBinder() : "null"), remotePidAlive);
                if (isInMainProcess()) {
                    if (System.currentTimeMillis() - lastReconnectTime > 60000) {
                        //demand based connection
                        reconnect();
                    }
                }
            }
            return cachedConnectedState == 2 && remotePidAlive;
        }
    }


    /**
     * Unlike isConnected, this reconnects with no 60 s throttle whenever the state is 0 or the
     * binder is dead. Outside the main process it only logs an error and carries on. A live binder
     * with a state other than 2 is only logged as a warning.
     */
    public static void checkConnection(){
        AppLogger.i("IPC#MusicProcess","[checkConnection]");
        if(!isInMainProcess()){
            AppLogger.e("IPC#MusicProcess","[checkConnection] Not in MAIN process!");
        }
        synchronized (connectionLock) {
            final int cachedConnectedState = connectionState;
            // 检查binder是否有效
            final ITransactor binder = IPC.get().getRemoteBinder();
            final boolean remotePidAlive = binder != null && binder.asBinder() != null && binder.asBinder().isBinderAlive();
            if (cachedConnectedState == 0 || (!remotePidAlive)) {
                AppLogger.e("IPC#MusicProcess","[checkConnection] connected:%d,binder:%s,isAlive:%b", cachedConnectedState, (binder != null ? binder.asBinder() : "null"), remotePidAlive);
                //reconnect for「cachedConnectedState == disconnected」|「cacheBinder.isBinderAlive() == false」
                reconnect();
            } else {
                if (cachedConnectedState != 2) {
                    String msg = "IPC状态错误:" + cachedConnectedState;
                    AppLogger.w("IPC#MusicProcess","[checkConnection] " + msg);
                }
            }
        }
    }


    private static CopyOnWriteArrayList<IPC.IPCConnectListener> connectListeners = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored. If the link is already up, the new listener is told at once while the lock
     * is held, so it cannot miss a connection made before it registered. The isConnected call here
     * may itself start a throttled reconnect.
     */
    public static void addConnectListener(IPC.IPCConnectListener connectListener) {
        if (connectListener == null) return;
        synchronized (connectionLock) {
            connectListeners.add(connectListener);
            if (isConnected()) {
                connectListener.onConnected();
            }
        }
    }

    /**
     * Null is ignored, and removing a listener that is not registered does nothing.
     */
    public static void removeConnectListener(IPC.IPCConnectListener connectListener) {
        if (connectListener == null) return;
        synchronized (connectionLock) {
            connectListeners.remove(connectListener);
        }
    }

    /**
     * In the main process the methods are local, so the stored instance is cast to the requested
     * type without a check. In the player process a proxy of cls is fetched through IPC. Any other
     * process gets an AssertionError.
     */
    public static <T extends IMainProcessMethods> T getMainProcessMethodsOf(Class<T> cls) {
        if (isInMainProcess()) {
            return (T) mainProcessMethods;
        }
        if (isInPlayProcess()) {
            return IPC.get(cls);
        } else {
            throw new AssertionError("## Not in MAIN or PLAY process, MusicProcess.mainEnv() can't be called. ##");
        }
    }

    /**
     * Mirror of getMainProcessMethodsOf: the main process reaches the player's methods through
     * IPC, and the player process returns its own stored instance.
     */
    public static <T extends IPlayProcessMethods> T getPlayProcessMethodsOf(Class<T> cls) {
        if (isInMainProcess()) {
            // Called only for its side effect: a link that is down may get a throttled reconnect
            // before the proxy is fetched. The result is ignored.
            isConnected();
            return IPC.get(cls);
        }
        if (isInPlayProcess()) {
            AppLogger.i("IPC#MusicProcess","[playEnv] playProcessMethods: " + playProcessMethods);
            return (T) playProcessMethods;
        } else {
            throw new AssertionError("## Not in MAIN or PLAY process, MusicProcess.playEnv() can't be called. ##");
        }
    }

    public static IPlayProcessMethods getPlayProcessMethods() {
        return getPlayProcessMethodsOf(IPlayProcessMethods.class);
    }

    public static IMainProcessMethods getMainProcessMethods() {
        return getMainProcessMethodsOf(IMainProcessMethods.class);
    }

    public static IPlayProcessMethods playEnv() {
        return getPlayProcessMethods();
    }

    /**
     * Despite its general name, this resolves main-process methods only.
     */
    public static <T extends IMainProcessMethods> T getProcessMethods(Class<T> cls) {
        return getMainProcessMethodsOf(cls);
    }

    /**
     * Joins the process to the IPC link: the context the link asks for its process and services, the
     * connector that binds MusicIPCService, and in the main process the dispatcher that republishes the
     * player process's events.
     */
    public static void init(IModularContext context) {
        modularContext = context;
        IPC.get().setConnector(ipcConnector);
        if (isInMainProcess()) {
            eventDispatcherProxy = new PlayEventDispatcher();
        }
    }

    /**
     * Stamps the throttle time and marks the link as connecting before asking IPC to connect. The
     * state reaches 2 only through connectListener.onConnected, and drops to 0 through
     * onDisconnected or a failed bind. The method synchronizes on the class, and its callers also
     * hold connectionLock.
     */
    private static synchronized void reconnect() {
        AppLogger.i("IPC#MusicProcess","[reconnect]");
        lastReconnectTime = System.currentTimeMillis();
        connectionState = 1;
        IPC.get().connect(modularContext.getRootContext(), MusicIPCService.class);
    }
}
