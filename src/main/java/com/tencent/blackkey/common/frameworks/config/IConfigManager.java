/*
 * Declares a manager, marked @Import, that hands out typed config objects by class and path, and
 * lets callers register or unregister holders whose function turns a JsonElement into that class.
 */
package com.tencent.blackkey.common.frameworks.config;

import com.google.gson.JsonElement;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.Import;

import io.reactivex.functions.BiFunction;

@Import
public interface IConfigManager extends IManager {
    <T> T getOrRegister(Class<T> klass, String path, BiFunction<JsonElement, Class<T>, T> extractFunction);

    <T> T getConfig(Class<T> klass, String path);

    <T> void registerHolder(Class<T> klass, String path, BiFunction<JsonElement, Class<T>, T> extractFunction);

    <T> void unregisterHolder(Class<T> klass, String path);
}
