/*
 * Service-locator contract that hands out managers by class, either directly or as an RxJava
 * Single, along with config objects, the Android root context, the environment, storage and a
 * debugger. Many default methods are aliases that only forward to one abstract method. An
 * implementer therefore supplies just the abstract methods, and every alias follows them.
 * ManagerFactory is the hook for building managers, with the context passed in explicitly.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;

import com.tencent.blackkey.storage.StorageContext;
import com.tencent.blackkey.common.frameworks.moduler.IManager;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface IModularContext {

    interface ManagerFactory {
        @NotNull
        <T extends IManager> T createManager(Class<T> clazz, IModularContext context) throws IllegalArgumentException;
        @NotNull
        <T extends IManager> Single<T> createRemoteManager(Class<T> clazz, IModularContext context) throws IllegalArgumentException;
    }

    /**
     * The factory's two methods mirror getManager and getRemoteManager, but they take the context
     * as an argument.
     */
    ManagerFactory getAppManagerFactory();

    @NotNull
    <T extends IManager> T getManager(Class<T> clazz) throws IllegalArgumentException;

    /**
     * Alias with the same contract; it only forwards to getManager.
     */
    @NotNull
    default <T extends IManager> T getManager2(Class<T> clazz) throws IllegalArgumentException {
        return getManager(clazz);
    }

    <T extends IManager> void destroyManager(Class<T> clazz);

    /** The player process's names: a module is a manager, a service a config. */
    default <T extends IManager> T getModule(Class<T> clazz) {
        return getManager(clazz);
    }

    default <T extends IManager> void removeModule(Class<T> clazz) {
        destroyManager(clazz);
    }

    /**
     * Services resolve through getConfig, so getService(X.class) and getConfig(X.class) give the
     * same result.
     */
    default <T> T getService(Class<T> clazz) {
        return getConfig(clazz);
    }

    @NotNull
    <T extends IManager> Single<T> getRemoteManager(Class<T> clazz) throws IllegalArgumentException;

    /**
     * Asynchronous name for getRemoteManager; the caller receives the manager through the Single
     * rather than as a return value.
     */
    @NotNull
    default <T extends IManager> Single<T> getManagerAsync(Class<T> clazz) throws IllegalArgumentException {
        return getRemoteManager(clazz);
    }

    @NotNull
    <T> T getConfig(Class<T> clazz);

    @NotNull
    Context getRootContext();

    @NotNull
    default Context getContext() {
        return getRootContext();
    }

    @NotNull
    AppEnv getEnv();

    @NotNull
    default AppEnv getEnvironment() {
        return getEnv();
    }

    @NotNull
    default AppEnv getAppConfig() {
        return getEnv();
    }

    @NotNull
    StorageContext getStorage();

    /** The statistics tracker: the BkTracker manager. */
    @NotNull
    default ITracker getTracker() {
        // The lookup goes through getManager, so any IllegalArgumentException that getManager
        // throws for BkTracker surfaces here as well.
        return getManager(com.tencent.blackkey.backend.frameworks.statistics.BkTracker.class);
    }

    @NotNull
    default ITracker getTracker2() {
        return getTracker();
    }

    @NotNull
    default StorageContext getStorageManager() {
        return getStorage();
    }

    @NotNull
    IDebugger getDebugger();
}
