/*
 * Application-wide context built on the framework AppContext that exposes three objects, each made
 * on first use: a storage config wrapping the base storage, and two databases named "ringcontact"
 * and "custom_ring". Each getter reads a kotlin Lazy whose factory runs once, so nothing is
 * created until a caller asks, and later calls return that same object. getRemoteManager wraps
 * getManager in a Single, so the lookup runs only when the Single is subscribed. The nested
 * companion resolves a CallContext from any Context, falling back to the App's context, while
 * getInstance always goes through App.
 */
package com.tencent.qqmusiccall;

import android.app.Application;
import android.content.Context;

import com.tencent.blackkey.common.frameworks.env.ProcessInfo;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContactDatabase;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.CustomRingDatabase;
import com.tencent.qqmusiccall.backend.framework.storage.CallStorageConfig;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class CallContext extends AppContext {
    /**
     * Holds property references for appStorageConfig, ringContactDatabase and customRingDatabase,
     * in that order, matching the three lazy holders below; it is filled in the static block
     * before Companion is set.
     */
    static final KProperty[] propertyDelegates;

    /**
     * Set once at the end of the static initializer, after propertyDelegates.
     */
    public static final CallContextCompanion Companion;

    /**
     * The first call runs StorageFactory on the calling thread; later calls return the cached
     * CallStorageConfig.
     */
    public final CallStorageConfig getAppStorageConfig() {
        return (CallStorageConfig) this.storageHolder.getValue();
    }

    /**
     * The first call builds the database through the framework builder with its migrations; later
     * calls reuse that instance.
     */
    public final RingContactDatabase getRingContactDatabase() {
        return (RingContactDatabase) this.ringContactDatabaseHolder.getValue();
    }

    /**
     * Built on first access like the other two, but without migrations.
     */
    public final CustomRingDatabase getCustomRingDatabase() {
        return (CustomRingDatabase) this.customRingDatabaseHolder.getValue();
    }

    /**
     * Zero-argument factory held by storageHolder; invoke only forwards to createStorage, and the
     * Lazy ensures it is called at most once.
     */
    private final class StorageFactory extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return createStorage();
        }

        public CallStorageConfig createStorage() {
            // Wraps the base context's storage as it is at first access.
            return new CallStorageConfig(getStorage());
        }

        /**
         * Arity 0 tells the Lambda base class this function takes no arguments.
         */
        StorageFactory() {
            super(0);
        }
    }

    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first callers wait for the single
     * factory run instead of each building a config.
     */
    private final Lazy storageHolder = LazyKt.lazy((Function0)new StorageFactory());

    private final class RingContactDatabaseFactory extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return createRingContactDatabase();
        }

        public RingContactDatabase createRingContactDatabase() {
            AppContext.Companion companion = AppContext.Companion;
            Context applicationContext = getApplicationContext();
            // Fails fast with a null-check error naming applicationContext rather than passing
            // null into the builder.
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            Class databaseClass = RingContactDatabase.class;
            // The migration array is copied and passed as the builder's varargs, so the builder
            // receives its own array.
            androidx.room.migration.Migration[] migrations = RingContactDatabase.Companion.getMIGRATIONS();
            return (RingContactDatabase)companion.appDatabaseBuilder(applicationContext, databaseClass, "ringcontact", Arrays.copyOf(migrations, migrations.length)).build();
        }

        RingContactDatabaseFactory() {
            super(0);
        }
    }

    /**
     * Synchronized lazy holder; the database is built by one thread and then shared.
     */
    private final Lazy ringContactDatabaseHolder = LazyKt.lazy((Function0)new RingContactDatabaseFactory());

    private final class CustomRingDatabaseFactory extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return createCustomRingDatabase();
        }

        public CustomRingDatabase createCustomRingDatabase() {
            AppContext.Companion companion = AppContext.Companion;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            // Same builder path as the ring contact database, but with no migrations argument.
            return (CustomRingDatabase)companion.appDatabaseBuilder(applicationContext, CustomRingDatabase.class, "custom_ring").build();
        }

        CustomRingDatabaseFactory() {
            super(0);
        }
    }

    /**
     * Synchronized lazy holder for the custom ring database.
     */
    private final Lazy customRingDatabaseHolder = LazyKt.lazy((Function0)new CustomRingDatabaseFactory());

    @Override
    public <T extends IManager> Single<T> getRemoteManager(Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // Single.fromCallable defers getManager until subscription and reruns it for each
        // subscriber; an exception it throws reaches the subscriber as onError.
        Single single = Single.fromCallable((Callable) new Callable<T>() {
            @Override
            public T call() {
                return loadManager();
            }

            public final T loadManager() {
                return CallContext.this.getManager(clazz);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { getManager(clazz) }");
        return single;
    }

    public CallContext(Application application) {
        // Config and manager mappings are passed as class names, the package name is passed twice
        // to ProcessInfo, and the AppEnv values are fixed constants.
        super(application, CollectionsKt.emptyList(), ModularConfigMapping.class.getCanonicalName(), ModularManagerMapping.class.getCanonicalName(), new ProcessInfo(application, application.getPackageName(), application.getPackageName()), new AppEnv(application, 1000206, "11bfda49", false));
        // Applied after the super constructor, so the dark theme is in place on this context
        // before anything later resolves styles through it.
        setTheme(R.style.AppTheme_Dark);

    }

    public static final class CallContextCompanion {

        /**
         * Accepts the CallContext itself, or any context whose application context is an App.
         * Anything else throws IllegalArgumentException naming the context that was passed.
         */
        public final CallContext from(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (context instanceof CallContext) {
                return (CallContext) context;
            }
            Context applicationContext = context.getApplicationContext();
            // Any application context that is not an App becomes null here and falls through to
            // the throw.
            App app = (applicationContext instanceof App) ? (App) applicationContext : null;
            if (app != null) {
                return app.getContext();
            }
            throw new IllegalArgumentException("applicationContext must be a App! now is " + context);
        }

        /**
         * Resolves through App on every call rather than caching a reference; getAppContext below
         * is a plain alias.
         */
        public final CallContext getInstance() {
            return App.Companion.get().getContext();
        }

        public final CallContext getAppContext() {
            return getInstance();
        }

        private CallContextCompanion() {
        }

    }

    static {

        propertyDelegates = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CallContext.class), "appStorageConfig", "getAppStorageConfig()Lcom/tencent/qqmusiccall/backend/framework/storage/CallStorageConfig;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CallContext.class), "ringContactDatabase", "getRingContactDatabase()Lcom/tencent/qqmusiccall/backend/framework/contacts/persistence/RingContactDatabase;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CallContext.class), "customRingDatabase", "getCustomRingDatabase()Lcom/tencent/qqmusiccall/backend/framework/ring/persistence/CustomRingDatabase;"))
        };
        // Created last in the static block, so Companion is available once class initialization
        // finishes.
        Companion = new CallContextCompanion();
    }
}
