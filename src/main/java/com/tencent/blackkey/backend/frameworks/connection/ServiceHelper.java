/*
 * Keeps one record per service class and moves it through a small state machine so that callers
 * can share a single started-and-bound service. startAndBindService registers the caller's
 * listener. When the service is stopped or its binder is gone, it launches a background thread
 * that keeps starting and binding the service until the service is running or the retry budget
 * runs out. BindingConnection receives the system callback, marks the record RUNNING, wakes the
 * waiting init thread through waitLock and passes the callback on to each registered listener. The
 * static map is guarded by the class monitor, and each record adds connectLock for connect and
 * callback work and waitLock for the init thread's timed waits.
 */
package com.tencent.blackkey.backend.frameworks.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.blackkey.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceHelper {
    private static final String TAG = "ServiceHelper";

    /**
     * Keyed by service class, with one record per class. Each read and write happens under the
     * ServiceHelper.class monitor, either through the synchronized method or through explicit
     * blocks.
     */
    private static final Map<Class, ServiceInfo> serviceInfos = new HashMap<>();

    public static synchronized void startAndBindService(final Context context, final Class serviceClass, ServiceConnectionListener listener, ServiceOptions options) {
        ServiceInfo info = serviceInfos.get(serviceClass);
        if (info == null) {
            AppLogger.i(TAG, "[%s][startAndBindService]put new ServiceInfo", serviceClass);
            info = new ServiceInfo(serviceClass);
            // A brand-new record starts STOPPED, so it falls into the restart branch below, where
            // addListener finds this listener already present and returns false.
            info.addListener(listener);
            serviceInfos.put(serviceClass, info);
        }
        // Passing null options keeps whatever the record already has, which for a new record are
        // the defaults.
        if (options != null) {
            info.options = options;
        }

        // 如果已经断开连接
        IBinder service = info.getBinder();
        // The binder is held weakly, so it can be null even while state is RUNNING. Such a record
        // does not reach the RUNNING branch and is re-initialized instead.
        boolean isBinderAlive = service != null && service.isBinderAlive();
        // A start or connect is already in flight, so the listener is only queued; the pending
        // connection callback or onInitFailed will reach it.
        if (info.state == ServiceState.INITIALIZING || info.state == ServiceState.CONNECTING || info.state == ServiceState.STOPPING) {
            info.addListener(listener);
            // 跳过
        } else if (info.state == ServiceState.STOPPED || !isBinderAlive) {
            info.addListener(listener);
            // State becomes INITIALIZING while the class lock is still held, so a concurrent call
            // lands in the first branch instead of spawning a second init thread.
            info.state = ServiceState.INITIALIZING;
            final ServiceInfo infoLocal = info;
            // Initialization sleeps and waits for up to minutes, so it runs off the caller's
            // thread.
            Thread tInit = new Thread(new Runnable() {
                @Override
                public void run() {
                    initService2(context, infoLocal);
                }
            }, "initService(" + info.serviceClass.getSimpleName() + ")-Thread-" + System.currentTimeMillis());
            tInit.start();
        } else if (info.state == ServiceState.RUNNING) {
            boolean newListener = info.addListener(listener);
            AppLogger.i(TAG, "[%s][startAndBindService]service is running, onServiceConnected:%b, allow:%b",
                    info.serviceClass, newListener, options != null && options.allowCallback);
            // The callback runs synchronously on the caller's thread. A listener registered
            // earlier is called again only when allowCallback is set; for example, a second call
            // with the same listener and allowCallback false gets no callback.
            if (newListener || (options != null && options.allowCallback)) {
                listener.onServiceConnected(info.componentName, info.getBinder());
            }
        }
    }

    /**
     * With defaults (waitTime 20000, maxWaitTime 120000), the first bind gets one 20 s window.
     * Each rebind then gets one more window than the last: 40 s, then 60 s, and so on. The loop
     * gives up once lastWaitTime reaches 120000.
     */
    private static void initService2(final Context context, final ServiceInfo info) {
        AppLogger.i(TAG, "[%s][initService]", info.serviceClass);

        long waitTime = info.options.waitTime;
        long maxWaitTime = info.options.maxWaitTime;
        long desTime = waitTime;
        long lastWaitTime = desTime;
        int tryCount = 0;
        boolean initConnectResult = false;
        // RUNNING is set from the BindingConnection callback on another thread. The post-increment
        // check allows at most maxTryCount passes.
        while (info.state != ServiceState.RUNNING && tryCount++ < info.options.maxTryCount) {
            AppLogger.i(TAG, "[%s][initService]tryCount=%d", info.serviceClass, tryCount);
            try {
                // desTime counts down by one waitTime for each pass after a successful connect. On
                // a failed connect the countdown is skipped, so the 1 s retry sleeps do not use up
                // the window.
                if (initConnectResult && (desTime = desTime - waitTime) <= 0) {
                    if (lastWaitTime >= maxWaitTime) {
                        AppLogger.e(TAG, "[%s][initService]lastWaitTime(%d) reach maxWaitTime(%d)", info.serviceClass, lastWaitTime, maxWaitTime);
                        stopServiceInternal(context, info);
                        break;
                    }

                    AppLogger.i(TAG, "[%s][initService] lastWaitTime=%d", info.serviceClass, lastWaitTime);
                    // Tearing down puts the state into STOPPING, so the connectService call just
                    // below performs a fresh bind instead of skipping as CONNECTING.
                    stopServiceInternal(context, info);
                    lastWaitTime += waitTime;
                    desTime = lastWaitTime;
                }

                // While the state stays CONNECTING, connectService returns true without rebinding,
                // so later passes of a window only wait again.
                initConnectResult = connectService(context, info);
                AppLogger.i(TAG, "[%s][initService] connectService ret=%b", info.serviceClass, initConnectResult);

                if (initConnectResult) {
                    synchronized (info.waitLock) {
                        try {
                            // notifyAll in BindingConnection ends this wait early on both success
                            // and ping failure; otherwise it times out after waitTime.
                            info.waitLock.wait(waitTime);
                        } catch (Exception e) {
                            AppLogger.e(TAG, "[%s][initService.CONNECT_LOCK] %s", info.serviceClass, e.toString());
                        }
                    }
                } else {
                    Thread.sleep(1000);
                }
            } catch (IllegalStateException | SecurityException e) {
                AppLogger.e(TAG, "[%s][initService] %s not allowed. stop now.", info.serviceClass, e.toString());
                break;
            } catch (Exception e) {
                AppLogger.e(TAG, "[%s][initService] %s", info.serviceClass, e.toString());
            }
        }

        if (info.state != ServiceState.RUNNING) {
            AppLogger.e(TAG, "[%s][initService]init service fail!!", info.serviceClass);
            // Listeners stay registered after failure, so a later start that succeeds reaches
            // them.
            info.state = ServiceState.STOPPED;
            for (ServiceConnectionListener listener : info.listeners) {
                if (listener != null) {
                    listener.onInitFailed();
                }
            }
        }
    }

    /**
     * Holds connectLock, which BindingConnection callbacks also take. If the state is already
     * CONNECTING, nothing happens and true is returned. Each real attempt installs a new
     * BindingConnection, and stopServiceInternal unbinds through that field.
     */
    private static boolean connectService(final Context context, final ServiceInfo info) {
        AppLogger.i(TAG, "[%s][connectService]", info.serviceClass);
        boolean result = true;
        synchronized (info.connectLock) {
            if (info.state != ServiceState.CONNECTING) {
                info.connection = new BindingConnection(context, info);
                final Intent intent = new Intent(context, info.serviceClass);
                AppLogger.i(TAG, "[%s][connectService]startService", info.serviceClass);
                context.startService(intent);
                AppLogger.i(TAG, "[%s][connectService]bindService-1", info.serviceClass);
                result = context.bindService(intent, info.connection, Context.BIND_AUTO_CREATE);
                if (!result) {
                    AppLogger.e(TAG, "[%s][connectService]bindService-1 fail", info.serviceClass);
                    try {
                        // A second bind is tried after a 100 ms pause.
                        Thread.sleep(100);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "[%s][connectService.sleep]", info.serviceClass);
                    }
                    AppLogger.i(TAG, "[%s][connectService]bindService-2", info.serviceClass);
                    result = context.bindService(intent, info.connection, Context.BIND_AUTO_CREATE);
                    if (!result) {
                        AppLogger.e(TAG, "[%s][connectService]bindService-2 fail", info.serviceClass);
                        // stopServiceInternal
                        stopServiceInternal(context, info);
                        // Feeding a null binder into the connection drives its failure branch,
                        // which tears down again and wakes the init thread's wait. That callback
                        // takes connectLock, so it proceeds only after connectService returns.
                        Thread notifyThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.i(TAG, "[%s][connectService.run] call onServiceConnected");
                                ComponentName componentName = new ComponentName(context, info.serviceClass.getName());
                                info.connection.onServiceConnected(componentName, null);
                            }
                        }, "ServiceConnected(" + info.serviceClass + ")-Thread");
                        notifyThread.start();
                    }
                }

                // Only a successful bind marks CONNECTING. After two failures, the state is left
                // as stopServiceInternal set it, STOPPING.
                if (result) {
                    info.state = ServiceState.CONNECTING;
                }
            }
        }
        return result;
    }

    /**
     * Returns true when a record exists. It leaves the record and its listeners in the map with
     * state STOPPED, so the next startAndBindService re-initializes it.
     */
    public static boolean stopAndUnbindService(final Context context, Class serviceClass) {
        AppLogger.i(TAG, "[%s][public.stopAndUnbindService]", serviceClass);
        boolean result = false;
        if (serviceClass != null) {
            ServiceInfo info;
            synchronized (ServiceHelper.class) {
                info = serviceInfos.get(serviceClass);
            }
            if (info != null) {
                stopServiceInternal(context, info);
                info.state = ServiceState.STOPPED;
                result = true;
            }
        }
        return result;
    }

    private static void stopServiceInternal(final Context context, final ServiceInfo info) {
        AppLogger.i(TAG, "[%s][stopAndUnbindService]", info.serviceClass);
        // The state moves to STOPPING and the binder is cleared before unbinding, so
        // startAndBindService queues callers instead of handing out the old binder.
        info.state = ServiceState.STOPPING;
        info.setBinder(null);
        try {
            // Errors from unbinding and stopping are logged and swallowed, so teardown continues
            // past a connection that was never bound.
            context.unbindService(info.connection);
        } catch (Exception e) {
            AppLogger.e(TAG, "[%s][stopAndUnbindService.unbindService]%s", info.serviceClass, e.toString());
        }
        try {
            context.stopService(new Intent(context, info.serviceClass));
        } catch (Exception e) {
            AppLogger.e(TAG, "[%s][stopAndUnbindService.stopService]%s", info.serviceClass, e.toString());
        }
    }

    /**
     * One instance is created per bind attempt, and it carries both the record and the Context it
     * needs for teardown.
     */
    private static class BindingConnection implements ServiceConnection {
        private ServiceInfo serviceInfo;
        private final Context mContext;

        BindingConnection(Context context, ServiceInfo serviceInfo) {
            mContext = context;
            this.serviceInfo = serviceInfo;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppLogger.i(TAG, "[%s][onServiceConnected] binder=%s", serviceInfo.serviceClass, service);
            synchronized (serviceInfo.connectLock) {
                // A non-null binder also has to answer a ping before the service counts as
                // running.
                if (service != null && service.pingBinder()) {
                    serviceInfo.state = ServiceState.RUNNING;
                    serviceInfo.componentName = componentName;
                    serviceInfo.setBinder(service);
                    synchronized (serviceInfo.waitLock) {
                        serviceInfo.waitLock.notifyAll();
                    }
                    // Listeners are called while connectLock is held, so their callbacks run
                    // before any connect or disconnect handling waiting on that lock.
                    for (ServiceConnection connection : serviceInfo.listeners) {
                        if (connection != null) {
                            AppLogger.d(TAG, "[%s][onServiceConnected] %s onServiceConnected", serviceInfo.serviceClass, connection);
                            connection.onServiceConnected(componentName, service);
                        }
                    }
                } else {
                    AppLogger.e(TAG, "[%s][onServiceConnected] service=null?%b or ping fail.", serviceInfo.serviceClass, service == null);
                    // 断开
                    stopServiceInternal(mContext, serviceInfo);
                    synchronized (serviceInfo.waitLock) {
                        serviceInfo.waitLock.notifyAll();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            AppLogger.i(TAG, "[%s][onServiceDisconnected]", serviceInfo.serviceClass);
            synchronized (serviceInfo.connectLock) {
                // The service is torn down and marked STOPPED first, then listeners are told, then
                // the record is removed. A later start therefore builds a fresh record with
                // default options and an empty listener list.
                stopAndUnbindService(mContext, serviceInfo.serviceClass);
                for (ServiceConnection connection : serviceInfo.listeners) {
                    if (connection != null) {
                        AppLogger.i(TAG, "[%s][onServiceDisconnected] %s onServiceDisconnected", serviceInfo.serviceClass, connection);
                        connection.onServiceDisconnected(componentName);
                    }
                }
                synchronized (ServiceHelper.class) {
                    serviceInfos.remove(serviceInfo.serviceClass);
                }
            }
        }
    }

    /**
     * The defaults are 100 tries, a 20 s wait per pass and a 120 s ceiling on the growing bind
     * window.
     */
    public static class ServiceOptions {
        int maxTryCount = 100;
        long waitTime = 1000 * 20; // 20s
        long maxWaitTime = 1000 * 120; // 120s
        boolean allowCallback;

        /**
         * The constructor is package-private, so outside callers obtain options only through the
         * boolean constructor, with the numeric defaults fixed.
         */
        ServiceOptions() {

        }

        public ServiceOptions(boolean allowCallback) {
            this();
            this.allowCallback = allowCallback;
        }
    }

    private static class ServiceInfo {
        public ComponentName componentName;
        private WeakReference<IBinder> binderRef;
        public ServiceState state;
        final Class serviceClass;
        final Object connectLock = new Object();
        final Object waitLock = new Object();
        BindingConnection connection;
        ServiceOptions options;
        CopyOnWriteArrayList<ServiceConnectionListener> listeners;

        ServiceInfo(Class serviceClass) {
            this.serviceClass = serviceClass;
            state = ServiceState.STOPPED;
            options = new ServiceOptions();
            listeners = new CopyOnWriteArrayList<>();
        }

        IBinder getBinder() {
            return binderRef != null ? binderRef.get() : null;
        }

        public void setBinder(IBinder binder) {
            if (binder != null) {
                binderRef = new WeakReference<>(binder);
            } else {
                binderRef = null;
            }
        }

        /**
         * Returns true only when the listener was actually added. Null is ignored, and duplicates
         * are detected with equals, which ServiceConnectionAdapter bases on the wrapped
         * connection.
         */
        boolean addListener(ServiceConnectionListener connection) {
            if (connection != null && listeners != null) {
                if (listeners.contains(connection)) {
                    return false;
                }
                AppLogger.i(TAG, "[%s][addServiceConnection] add connection %s", serviceClass, connection);
                return listeners.add(connection);
            }
            return false;
        }
    }

    private enum ServiceState {
        INITIALIZING,
        CONNECTING,
        RUNNING,
        STOPPING,
        STOPPED,
    }

    public interface ServiceConnectionListener extends ServiceConnection {
        void onInitFailed();
    }

    /**
     * Forwards every ServiceConnection callback to a wrapped connection and leaves onInitFailed to
     * subclasses. Equality and hash come from the wrapped connection, so two adapters around the
     * same connection count as one listener in addListener.
     */
    public abstract static class ServiceConnectionAdapter implements ServiceConnectionListener {
        private final ServiceConnection connection;
        protected ServiceConnectionAdapter(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connection.onServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connection.onServiceDisconnected(name);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            connection.onBindingDied(name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            connection.onNullBinding(name);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ServiceConnectionAdapter) {
                return ((ServiceConnectionAdapter)o).connection.equals(connection);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return connection.hashCode();
        }
    }
}
