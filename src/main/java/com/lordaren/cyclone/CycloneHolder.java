/*
 * Static registry that the rest of the library reads for shared state. Config, monitor buses,
 * controllers, thread pools and the logger are built eagerly when the class loads. env and current
 * stay null until a caller sets them through INSTANCE. The getters refuse to hand out null, so
 * setEnv and setCurrent must run before any code reads through them; reading the public static
 * fields directly skips that guard and can see null.
 */
package com.lordaren.cyclone;

import android.annotation.SuppressLint;

import com.lordaren.cyclone.builder.CycloneConfig;
import com.lordaren.cyclone.builder.CycloneControllers;
import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.lordaren.cyclone.builder.MonitorBuses;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class CycloneHolder {
    public static final CycloneHolder INSTANCE = new CycloneHolder();

    public static final CycloneConfig config = new CycloneConfig();

    public static final MonitorBuses monitors = new MonitorBuses();
    public static final CycloneControllers controllers = new CycloneControllers();

    public static final ThreadPools threadPools = new ThreadPools();
    public static final CycloneLogger logger = CycloneLogger.LOGGER;

    /**
     * A CycloneEnvironment carries an Android Context, so holding it in a static field is what the
     * StaticFieldLeak suppression on the class covers.
     */
    public static CycloneEnvironment env;
    public static CycloneCurrent current;

    private CycloneHolder() {

    }

    /**
     * The setter writes the static field, so the value is shared by every caller in the process,
     * and no synchronization guards it.
     */
    public final void setEnv(CycloneEnvironment cycloneEnvironment) {
        CycloneHolder.env = cycloneEnvironment;
    }

    /**
     * Call setEnv first. While env is still null, Intrinsics.throwUninitializedPropertyAccessException is called with the field name before
     * returning.
     */
    public final CycloneEnvironment getEnv() {
        if (env == null) Intrinsics.throwUninitializedPropertyAccessException("env");

        return env;
    }

    public final void setCurrent(CycloneCurrent cycloneCurrent) {
        CycloneHolder.current = cycloneCurrent;
    }

    /**
     * Same guard as getEnv, but it reports the property name current when the value is still
     * unset.
     */
    public final CycloneCurrent getCurrent() {
        if (current == null) Intrinsics.throwUninitializedPropertyAccessException("current");

        return current;
    }
}
