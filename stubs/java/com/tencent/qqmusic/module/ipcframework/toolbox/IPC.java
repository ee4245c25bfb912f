// Stand-in for the maker's IPC framework (not served by any registry). One side registers its method provider and
// serves it from its IPCService; the other connects to that service (through the app's IPCConnector when set) and
// calls the provider through a proxy of the method interface. Results of @CacheKey methods stay in the framework's
// IPCCache until the provider's side notifies a change. Under Robolectric both sides are one process.
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.qqmusic.module.ipcframework.annotation.CacheKey;
import com.tencent.qqmusic.module.ipcframework.cache.IPCCache;
import com.tencent.qqmusic.module.ipcframework.core.IPCSocket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class IPC {
    private static final String TAG = "IPC";
    private static final IPC INSTANCE = new IPC();

    public interface IPCConnectListener {
        void onConnected();

        void onDisconnected();
    }

    public interface IPCConnector {
        void connect(Class<? extends IPCService> serviceClass, ServiceConnection connection);

        void disconnect(ServiceConnection connection);
    }

    private final IPCCache cache = new IPCCache();
    private final IPCSocket socket = cache::invalidate;
    private String ipcPath;
    private volatile Object methodProvider;
    private IPCConnectListener connectListener;
    private IPCConnector connector;
    private volatile ITransactor remote;

    final Transactor transactor = new Transactor();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service instanceof ITransactor ? (ITransactor) service : null;
            IPCLog.i(TAG, "[onServiceConnected] %s, remote=%s", name, remote);
            if (remote != null && connectListener != null) {
                connectListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
            if (connectListener != null) {
                connectListener.onDisconnected();
            }
        }
    };

    public static IPC get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(INSTANCE, args);
            }
            return INSTANCE.call(method, args);
        });
    }

    private Object call(Method method, Object[] args) throws Throwable {
        CacheKey cacheKey = method.getAnnotation(CacheKey.class);
        if (cacheKey != null) {
            Object[] cached = cache.get(cacheKey.value());
            if (cached != null) {
                return cached[0];
            }
        }
        ITransactor binder = remote;
        if (binder == null) {
            IPCLog.e(TAG, "[call] %s: not connected", method.getName());
            return defaultValue(method.getReturnType());
        }
        Object result = binder.transact(method, args);
        if (cacheKey != null) {
            cache.put(cacheKey.value(), new Object[]{result});
            cache.active(cacheKey.value());
        }
        return result;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return type.isPrimitive() && type != void.class ? (byte) 0 : null;
    }

    public IPC setIPCPath(String ipcPath) {
        this.ipcPath = ipcPath;
        return this;
    }

    public IPC setMethodProvider(Object provider) {
        this.methodProvider = provider;
        return this;
    }

    public IPC setLogPrinter(ILogPrinter printer) {
        IPCLog.printer = printer;
        return this;
    }

    public IPC setConnectListener(IPCConnectListener listener) {
        this.connectListener = listener;
        return this;
    }

    public IPC setConnector(IPCConnector connector) {
        this.connector = connector;
        return this;
    }

    public void connect(Context context, Class<? extends IPCService> serviceClass) {
        IPCLog.i(TAG, "[connect] %s", serviceClass.getName());
        if (connector != null) {
            connector.connect(serviceClass, connection);
        } else {
            context.bindService(new Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE);
        }
    }

    public ITransactor getRemoteBinder() {
        return remote;
    }

    public void notifyCacheChange(String key) {
        cache.notifyCacheChange(socket, key);
    }

    public void clearCaches(String reason) {
        IPCLog.i(TAG, "[clearCaches] %s", reason);
        cache.clear();
    }

    final class Transactor extends Binder implements ITransactor {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public Object transact(Method method, Object[] args) throws Throwable {
            Object provider = methodProvider;
            if (provider == null) {
                throw new IllegalStateException("no method provider for " + method.getName());
            }
            try {
                return method.invoke(provider, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
