package com.tencent.blackkey.common.frameworks.config;

import io.reactivex.functions.BiFunction;

import com.google.gson.JsonElement;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001J-\u0010\u0002\u001a\u0004\u0018\u0001H\u0003\"\u0004\b\0\u0010\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u0007H&\u00a2\u0006\u0002\u0010\bJM\u0010\t\u001a\u0004\u0018\u0001H\u0003\"\u0004\b\0\u0010\u00032\f\u0010\n\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u00072\u001e\u0010\u000b\u001a\u001a\u0012\u0004\u0012\u00020\r\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00030\u0005\u0012\u0004\u0012\u0002H\u00030\fH&\u00a2\u0006\u0002\u0010\u000eJF\u0010\u000f\u001a\u00020\u0010\"\u0004\b\0\u0010\u00032\f\u0010\n\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u00072\u001e\u0010\u000b\u001a\u001a\u0012\u0004\u0012\u00020\r\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00030\u0005\u0012\u0004\u0012\u0002H\u00030\fH&J&\u0010\u0011\u001a\u00020\u0010\"\u0004\b\0\u0010\u00032\f\u0010\n\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\u0012", d2 = {"Lcom/tencent/blackkey/common/frameworks/config/IConfigManager;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "getConfig", "T", "config", "Ljava/lang/Class;", "key", "", "(Ljava/lang/Class;Ljava/lang/String;)Ljava/lang/Object;", "getOrRegister", "clazz", "parser", "Lio/reactivex/functions/BiFunction;", "Lcom/google/gson/JsonElement;", "(Ljava/lang/Class;Ljava/lang/String;Lio/reactivex/functions/BiFunction;)Ljava/lang/Object;", "registerHolder", "", "unregisterHolder", "config_release"})
@ManagerCreator
public interface ConfigManager extends IManager {
    <T> T getConfig(Class<T> config, String key);

    <T> T getOrRegister(Class<T> clazz, String key, BiFunction<JsonElement, Class<T>, T> parser);

    <T> void registerHolder(Class<T> clazz, String key, BiFunction<JsonElement, Class<T>, T> parser);

    <T> void unregisterHolder(Class<T> clazz, String key);
}
