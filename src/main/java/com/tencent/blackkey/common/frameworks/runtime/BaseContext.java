package com.tencent.blackkey.common.frameworks.runtime;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.blackkey.storage.StorageContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * The process's modular context. Managers and configs are looked up by type: the type is bound to
 * its implementation by the two mapping classes named at construction (or by its @ManagerCreator,
 * or stands for itself), created once, kept, and a manager gets onCreate before first use.
 */
public abstract class BaseContext extends ContextWrapper implements IModularContext {
    private final Application application;
    private final AppEnv env;
    private final List<InterProcessInfo> interProcessInfo;
    private final StorageContext storage;
    private final Map<Class<?>, Class<?>> configMapping = new HashMap<>();
    private final Map<Class<? extends IManager>, Class<? extends IManager>> managerMapping = new HashMap<>();
    private final Map<Class<?>, Object> configs = new HashMap<>();
    private final Map<Class<?>, IManager> managers = new HashMap<>();

    private final ManagerFactory appManagerFactory = new ManagerFactory() {
        @Override
        public <T extends IManager> T createManager(Class<T> clazz, IModularContext context) {
            return clazz.cast(instantiate(clazz));
        }

        @Override
        public <T extends IManager> Single<T> createRemoteManager(Class<T> clazz, IModularContext context) {
            return Single.fromCallable(() -> context.getManager(clazz));
        }
    };

    public BaseContext(Application application, AppEnv env, List<InterProcessInfo> interProcessInfo,
                       String rootDirName, String configMapping, String managerMapping) {
        super(application);
        this.application = application;
        this.env = env;
        this.interProcessInfo = interProcessInfo;
        this.storage = new StorageContext(application, rootDirName);
        ((ConfigMappingInitializer) instantiate(loadClass(configMapping))).initiateMapping(this.configMapping);
        ((ManagerMappingInitializer) instantiate(loadClass(managerMapping))).initiateMapping(this.managerMapping);
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("can't load mapping " + name, e);
        }
    }

    private static Object instantiate(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't create " + clazz.getName(), e);
        }
    }

    /**
     * The class that stands for the given type: its mapping, else its @ManagerCreator's class, else
     * the type itself.
     */
    private static Class<?> resolve(Class<?> clazz, Map<? extends Class<?>, ? extends Class<?>> mapping) {
        Class<?> impl = mapping.get(clazz);
        if (impl != null) {
            return impl;
        }
        ManagerCreator creator = clazz.getAnnotation(ManagerCreator.class);
        if (creator != null && creator.defaultImpl() != Object.class) {
            return creator.defaultImpl();
        }
        if (creator != null && creator.implementation() != Object.class) {
            return creator.implementation();
        }
        return clazz;
    }

    public final AppEnv getEnv() {
        return env;
    }

    public final List<InterProcessInfo> getInterProcessInfo() {
        return interProcessInfo;
    }

    @Override
    public ManagerFactory getAppManagerFactory() {
        return appManagerFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IManager> T getManager(Class<T> clazz) {
        synchronized (managers) {
            IManager manager = managers.get(clazz);
            if (manager == null) {
                Class<? extends IManager> impl = (Class<? extends IManager>) resolve(clazz, managerMapping);
                manager = getAppManagerFactory().createManager(impl, this);
                managers.put(clazz, manager);
                manager.onCreate(this);
            }
            return (T) manager;
        }
    }

    @Override
    public <T extends IManager> void destroyManager(Class<T> clazz) {
        IManager manager;
        synchronized (managers) {
            manager = managers.remove(clazz);
        }
        if (manager != null) {
            manager.onDestroy(this);
        }
    }

    @Override
    public <T extends IManager> Single<T> getRemoteManager(Class<T> clazz) {
        return getAppManagerFactory().createRemoteManager(clazz, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getConfig(Class<T> clazz) {
        synchronized (configs) {
            Object config = configs.get(clazz);
            if (config == null) {
                config = instantiate(resolve(clazz, configMapping));
                configs.put(clazz, config);
            }
            return (T) config;
        }
    }

    @Override
    public Context getRootContext() {
        return application;
    }

    @Override
    public StorageContext getStorage() {
        return storage;
    }
}
