/*
 * Keeps one ServiceInfo per service class in a static map and moves each Android service through
 * the states STOPPED, INITIALIZING, CONNECTING and RUNNING, with STOPPING while it is being torn
 * down. startAndBindService registers the caller's callback and, when no live binder exists,
 * starts a worker thread that runs initService2. That loop starts and binds through connectService
 * and waits on waitLock until BindingConnection reports a result. BindingConnection stores the
 * binder, marks the entry RUNNING, wakes the waiter and passes the connection to every registered
 * callback; on disconnect it tears the service down and removes the entry from the map. If the
 * retries run out, each callback receives onConnectFailed.
 */
package com.tencent.blackkey.backend.frameworks.service;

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

/**
 * Service starter and connector
 */
public class ServiceHelper {
    private static final String TAG = "ServiceHelper";
    /**
     * HashMap is not synchronized, so it is only touched inside the synchronized static methods or
     * a block on ServiceHelper.class.
     */
    private static final Map<Class, ServiceInfo> serviceInfos = new HashMap<>();

    /**
     * onConnectFailed is called from the worker thread once initService2 gives up.
     */
    public interface ServiceConnectionCallback extends ServiceConnection {
        void onConnectFailed();
    }

    /**
     * Start (if necessary) and bind service.
     * @param context Context.
     * @param serviceClass Service class.
     * @param connectionCallback Callback.
     * @param retryPolicy Retry Policy.
     */
    public synchronized static void startAndBindService(final Context context, final Class serviceClass, final ServiceConnectionCallback connectionCallback,
            RetryPolicy retryPolicy) {
        ServiceInfo serviceInfo = serviceInfos.get(serviceClass);
        if (serviceInfo == null) {
            AppLogger.i(TAG, "[%s][startAndBindService]put new ServiceInfo", serviceClass);
            // A new entry starts STOPPED with a default RetryPolicy, so the branch below always
            // launches initialization for it.
            serviceInfo = new ServiceInfo(serviceClass);
            serviceInfo.addCallback(connectionCallback);
            serviceInfos.put(serviceClass, serviceInfo);
        }

        // A null policy keeps the entry's current one, so a policy set earlier stays in force for
        // later callers.
        if (retryPolicy != null) {
            serviceInfo.options = retryPolicy;
        }

        IBinder binder_ = serviceInfo.getBinder();
        // The binder is held only weakly, so it can be null even while the state is RUNNING; a
        // collected or dead binder causes a restart below.
        boolean isBinderNotNull = binder_ != null && binder_.isBinderAlive();
        // While a start, bind or teardown is in progress, the callback is only queued and no
        // second worker is launched.
        if (serviceInfo.state != ServiceState.INITIALIZING && serviceInfo.state != ServiceState.CONNECTING
                && serviceInfo.state != ServiceState.STOPPING) {
            if (serviceInfo.state == ServiceState.STOPPED || !isBinderNotNull) {
                serviceInfo.addCallback(connectionCallback);
                serviceInfo.state = ServiceState.INITIALIZING;
                final ServiceInfo finalServiceInfo = serviceInfo;
                // initService2 blocks on waits and sleeps for up to minutes, so it runs off the
                // caller's thread; the timestamp keeps thread names distinct.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initService2(context, finalServiceInfo);
                    }
                }, "initService(" + serviceInfo.serviceClass.getSimpleName() + ")-Thread-" + System.currentTimeMillis()).start();
            } else if (serviceInfo.state == ServiceState.RUNNING) {
                // addCallback returns false for a callback that is already registered, so that
                // caller is told again only when its RetryPolicy sets allowCallback.
                boolean allowCallback = serviceInfo.addCallback(connectionCallback);
                boolean forceCallback = retryPolicy != null && retryPolicy.allowCallback;
                AppLogger.i(TAG, "[%s][startAndBindService]service is running, onServiceConnected:%b, allow:%b",
                        serviceInfo.serviceClass, allowCallback, forceCallback);
                if (allowCallback || forceCallback) {
                    connectionCallback.onServiceConnected(serviceInfo.componentName, serviceInfo.getBinder());
                }
            }

        } else {
            serviceInfo.addCallback(connectionCallback);
        }
    }

    /**
     * Stop and unbind service.
     */
    public synchronized static boolean stopAndUnbindService(Context context, Class serviceClass) {
        AppLogger.i(TAG, "[%s][public.stopAndUnbindService]", serviceClass);
        if (serviceClass != null) {
            ServiceInfo serviceInfo = serviceInfos.get(serviceClass);
            if (serviceInfo != null) {
                stopAndUnbindServiceInternal(context, serviceInfo);
                // The internal teardown leaves the state at STOPPING; setting STOPPED lets the
                // next startAndBindService restart the service.
                serviceInfo.state = ServiceState.STOPPED;
                return true;
            }
        }
        return false;
    }

    /**
     * Stop and unbind service.
     */
    private static void stopAndUnbindServiceInternal(final Context context, final ServiceInfo serviceInfo) {
        AppLogger.i(TAG, "[%s][stopAndUnbindService]", serviceInfo.serviceClass);
        // set state=STOPPING
        serviceInfo.state = ServiceState.STOPPING;
        // Clearing the binder makes a later startAndBindService see no live binder.
        serviceInfo.setBinder(null);
        // Unbind and stop failures are logged and swallowed so that one failing step does not skip
        // the other.
        try {
            context.unbindService(serviceInfo.connection);
        } catch (Exception e) {
            AppLogger.e(TAG, "[%s][stopAndUnbindService.unbindService]%s", serviceInfo.serviceClass, e.toString());
        }
        try {
            context.stopService(new Intent(context, serviceInfo.serviceClass));
        } catch (Exception e) {
            AppLogger.e(TAG, "[%s][stopAndUnbindService.stopService]%s", serviceInfo.serviceClass, e.toString());
        }
    }

    private static void initService2(final Context context, final ServiceInfo serviceInfo) {
        AppLogger.i(TAG, "[%s][initService]", serviceInfo.serviceClass);

        // With the defaults (20 s interval, 120 s cap), the windows before a forced restart grow
        // 20, 40, 60, 80, 100 and 120 s; the loop stops when the 120 s window has elapsed, after
        // 21 attempts and well under maxRetries.
        long waitTime = serviceInfo.options.retryIntervalMs;
        long maxWaitTime = serviceInfo.options.maxWaitMs;
        long leftWaitTime = waitTime;
        long lastWaitTime = waitTime;
        int tryCount = 0;
        boolean isTryConnect = false;
        // The loop ends early once onServiceConnected sets RUNNING; tryCount++ limits it to at
        // most maxRetries passes.
        while (serviceInfo.state != ServiceState.RUNNING && tryCount++ < serviceInfo.options.maxRetries) {
            AppLogger.i(TAG, "[%s][initService]tryCount=%d", serviceInfo.serviceClass, tryCount);
            try {
                // waited long enough on the last connection: stop the service and wait longer next time
                if (isTryConnect && (leftWaitTime -= waitTime) <= 0) {
                    if (lastWaitTime >= maxWaitTime) {
                        AppLogger.e(TAG, "[%s][initService]lastWaitTime(%d) reach maxWaitTime(%d)", serviceInfo.serviceClass,
                                lastWaitTime, maxWaitTime);
                        break;
                    }
                    AppLogger.i(TAG, "[%s][initService] lastWaitTime=%d", serviceInfo.serviceClass, lastWaitTime);
                    stopAndUnbindServiceInternal(context, serviceInfo);
                    leftWaitTime = lastWaitTime += waitTime;
                }
                // After a restart, connectService binds again; while the state is CONNECTING it
                // returns true without rebinding, so the loop just waits another interval.
                isTryConnect = connectService(context, serviceInfo);
                AppLogger.i(TAG, "[%s][initService] connectService ret=%b", serviceInfo.serviceClass, isTryConnect);
                if (isTryConnect) {
                    // wait for the connection callback
                    synchronized (serviceInfo.waitLock) {
                        try {
                            // notifyAll in onServiceConnected ends this wait early, for success as
                            // well as failure.
                            serviceInfo.waitLock.wait(waitTime);
                        } catch (Exception e) {
                            AppLogger.e(TAG, "[%s][initService.CONNECT_LOCK] %s", serviceInfo.serviceClass, e.toString());
                        }
                    }

                } else {
                    // A refused bind waits a fixed second, and that pass does not count down the
                    // window.
                    Thread.sleep(1000);
                }
            } catch (IllegalStateException | SecurityException e) {
                AppLogger.e(TAG, "[%s][initService] %s not allowed. stop now.", serviceInfo.serviceClass, e.toString());
                break;
            } catch (Exception e) {
                AppLogger.e(TAG, "[%s][initService] %s", serviceInfo.serviceClass, e.toString());
            }
        }
        // On failure the callbacks stay registered and each non-null one is told; the STOPPED
        // state lets a later call try again.
        if (serviceInfo.state != ServiceState.RUNNING) {
            AppLogger.e(TAG, "[%s][initService]init service fail!!", serviceInfo.serviceClass);
            serviceInfo.state = ServiceState.STOPPED;
            for (ServiceConnectionCallback callback : serviceInfo.callbacks) {
                if (callback != null) {
                    callback.onConnectFailed();
                }
            }
        }
    }

    private static boolean connectService(final Context context, final ServiceInfo serviceInfo) {
        // start service and bind service
        AppLogger.i(TAG, "[%s][connectService]", serviceInfo.serviceClass);
        // connect
        boolean isBound = true;
        synchronized (serviceInfo.connectLock) {
            // CONNECTING means an earlier bind is still pending, so no new bind is issued and true
            // is returned.
            if (serviceInfo.state != ServiceState.CONNECTING) {
                // A fresh connection object is made for each bind, and teardown unbinds this same
                // field.
                serviceInfo.connection = new BindingConnection(context, serviceInfo);
                Intent serviceIntent = new Intent(context, serviceInfo.serviceClass);
                AppLogger.i(TAG, "[%s][connectService]startService", serviceInfo.serviceClass);
                // The service is started as well as bound, so it stays up until stopService is
                // called, not only while it is bound.
                context.startService(serviceIntent);
                AppLogger.i(TAG, "[%s][connectService]bindService-1", serviceInfo.serviceClass);
                isBound = context.bindService(serviceIntent, serviceInfo.connection, Context.BIND_AUTO_CREATE);
                if (!isBound) {
                    AppLogger.e(TAG, "[%s][connectService]bindService-1 fail", serviceInfo.serviceClass);
                    try {
                        // One retry of the bind after 100 ms before the attempt is given up.
                        Thread.sleep(100);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "[%s][connectService.sleep]", serviceInfo.serviceClass);
                    }
                    AppLogger.i(TAG, "[%s][connectService]bindService-2", serviceInfo.serviceClass);
                    isBound = context.bindService(serviceIntent, serviceInfo.connection, Context.BIND_AUTO_CREATE);
                    if (!isBound) {
                        AppLogger.e(TAG, "[%s][connectService]bindService-2 fail", serviceInfo.serviceClass);
                        stopAndUnbindServiceInternal(context, serviceInfo);
                        // After the second refusal, a null binder is passed into the connection's
                        // own onServiceConnected. It takes the failure branch there, which tears
                        // the service down again and wakes any waiter.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.i(TAG, "[%s][connectService.run] call onServiceConnected");
                                ComponentName componentName = new ComponentName(context, serviceInfo.serviceClass.getName());
                                serviceInfo.connection.onServiceConnected(componentName, null);
                            }
                        }, "ServiceConnected(" + serviceInfo.serviceClass + ")-Thread").start();
                    }
                }
                // set state = CONNECTING
                if (isBound) {
                    // State becomes CONNECTING only when a bind was accepted; after a refusal it
                    // stays STOPPING from the teardown.
                    serviceInfo.state = ServiceState.CONNECTING;
                }
            }
        }
        return isBound;
    }

    private static class BindingConnection implements ServiceConnection {

        private final Context mContext;
        private ServiceInfo serviceInfo;

        BindingConnection(Context context, ServiceInfo serviceInfo) {
            this.mContext = context;
            this.serviceInfo = serviceInfo;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppLogger.i(TAG, "[%s][onServiceConnected] binder=%s", serviceInfo.serviceClass, service);
            synchronized (serviceInfo.connectLock) {

                // pingBinder checks that the remote side answers, so a binder from a process that
                // has died is treated like a null one.
                if (service != null && service.pingBinder()) {
                    serviceInfo.state = ServiceState.RUNNING;
                    serviceInfo.componentName = name;
                    serviceInfo.setBinder(service);
                    // This wakes initService2, whose loop then sees RUNNING and exits.
                    synchronized (serviceInfo.waitLock) {
                        serviceInfo.waitLock.notifyAll();
                    }
                    // The callbacks run while connectLock is held; CopyOnWriteArrayList iterates
                    // over a snapshot, so callbacks added meanwhile do not break the loop.
                    for (ServiceConnection connection : serviceInfo.callbacks) {
                        if (connection != null) {
                            AppLogger.d(TAG, "[%s][onServiceConnected] %s onServiceConnected", serviceInfo.serviceClass, connection);
                            connection.onServiceConnected(name, service);
                        }
                    }
                } else {
                    AppLogger.e(TAG,
                            "[%s][onServiceConnected] service=null?%b or ping fail.",
                            serviceInfo.serviceClass, service == null);
                    stopAndUnbindServiceInternal(mContext, serviceInfo);
                    synchronized (serviceInfo.waitLock) {
                        serviceInfo.waitLock.notifyAll();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLogger.i(TAG, "[%s][onServiceDisconnected]", serviceInfo.serviceClass);
            synchronized (serviceInfo.connectLock) {
                // Teardown comes first, then listeners are told, then the entry is removed. The
                // next startAndBindService therefore builds a fresh ServiceInfo, and only that
                // caller's callback is registered on it.
                stopAndUnbindService(mContext, serviceInfo.serviceClass);
                for (ServiceConnection connection : serviceInfo.callbacks) {
                    if (connection != null) {
                        AppLogger.i(TAG, "[%s][onServiceDisconnected] %s onServiceDisconnected", serviceInfo.serviceClass, connection);
                        connection.onServiceDisconnected(name);
                    }
                }
                synchronized (ServiceHelper.class) {
                    serviceInfos.remove(serviceInfo.serviceClass);
                }
            }

        }
    }

    /**
     * Subclasses supply onConnectFailed; the other callbacks are forwarded to the wrapped
     * connection.
     */
    public abstract static class ServiceConnectionDelegate implements ServiceConnectionCallback {
        private final ServiceConnection connection;

        protected ServiceConnectionDelegate(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            connection.onServiceConnected(componentName, iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connection.onServiceDisconnected(componentName);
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
        public boolean equals(Object obj) {
            // Equality and hash follow the wrapped connection, so two delegates around the same
            // connection count as duplicates in addCallback.
            if (obj instanceof ServiceConnectionDelegate) {
                return ((ServiceConnectionDelegate) obj).connection.equals(connection);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return connection.hashCode();
        }
    }

    /**
     * Defaults: 100 passes, 20 s per wait, and a 120 s cap on the restart window. Only the
     * allowCallback constructor is public, so outside code can change only that flag.
     */
    public static class RetryPolicy {
        int maxRetries = 100;
        long retryIntervalMs = 20L * 1000;
        long maxWaitMs = 120L * 1000;
        /**
         * When true, a caller that is already registered is still given onServiceConnected if the
         * service is running.
         */
        boolean allowCallback = false;

        RetryPolicy() {

        }

        public RetryPolicy(boolean allowCallback) {
            this();
            this.allowCallback = allowCallback;
        }

    }

    private enum ServiceState {
        INITIALIZING,
        CONNECTING,
        RUNNING,
        STOPPING,
        STOPPED
    }

    private static class ServiceInfo {
        final Class serviceClass;
        public ComponentName componentName;
        public ServiceState state;
        BindingConnection connection;
        /**
         * Serializes connectService with the connection callbacks, so state changes to CONNECTING
         * and RUNNING do not interleave.
         */
        final Object connectLock = new Object();
        /**
         * initService2 waits on this lock and onServiceConnected notifies it.
         */
        final Object waitLock = new Object();
        private WeakReference<IBinder> binderRef;

        RetryPolicy options;
        /**
         * CopyOnWriteArrayList allows callbacks to be added from the caller's thread while a
         * worker iterates over the list.
         */
        CopyOnWriteArrayList<ServiceConnectionCallback> callbacks;

        ServiceInfo(Class serviceClass) {
            this.serviceClass = serviceClass;
            this.state = ServiceState.STOPPED;
            this.options = new RetryPolicy();
            this.callbacks = new CopyOnWriteArrayList<>();
        }

        IBinder getBinder() {
            if (binderRef != null) {
                return binderRef.get();
            }
            return null;
        }

        public void setBinder(IBinder mBinder) {
            if (mBinder != null) {
                this.binderRef = new WeakReference<>(mBinder);
            } else {
                this.binderRef = null;
            }
        }

        /**
         * Returns true only when the callback was newly added; null and duplicates (by equals) are
         * rejected.
         */
        boolean addCallback(ServiceConnectionCallback callback) {
            if (callback == null || callbacks == null) {
                return false;
            }
            if (callbacks.contains(callback)) {
                return false;
            }
            AppLogger.i(TAG, "[%s][addServiceConnection] add connection %s", serviceClass, callback);
            return callbacks.add(callback);
        }
    }
}
