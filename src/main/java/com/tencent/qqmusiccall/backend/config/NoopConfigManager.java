/*
 * Config manager that keeps nothing: its lifecycle, register and unregister calls only null-check
 * their arguments, and both lookups return null whatever class or key is asked for. Every caller
 * therefore has to treat a missing config as the normal result.
 */
package com.tencent.qqmusiccall.backend.config;

import com.google.gson.JsonElement;
import com.tencent.blackkey.common.frameworks.config.IConfigManager;
import com.tencent.blackkey.common.frameworks.moduler.Implementation;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

@Implementation
public final class NoopConfigManager implements IConfigManager {
    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public <T> T getConfig(Class<T> config, String key) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return null;
    }

    @Override
    public <T> T getOrRegister(Class<T> clazz, String key, BiFunction<JsonElement, Class<T>, T> parser) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(parser, "parser");
        return null;
    }

    @Override
    public <T> void registerHolder(Class<T> clazz, String key, BiFunction<JsonElement, Class<T>, T> parser) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(parser, "parser");
    }

    @Override
    public <T> void unregisterHolder(Class<T> clazz, String key) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
