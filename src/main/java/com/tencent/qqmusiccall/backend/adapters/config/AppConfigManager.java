package com.tencent.qqmusiccall.backend.adapters.config;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J+\u0010\u0003\u001a\u0004\u0018\u0001H\u0004\"\u0004\b\0\u0010\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00040\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a2\u0006\u0002\u0010\tJK\u0010\n\u001a\u0004\u0018\u0001H\u0004\"\u0004\b\0\u0010\u00042\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u0002H\u00040\u00062\u0006\u0010\u0007\u001a\u00020\b2\u001e\u0010\f\u001a\u001a\u0012\u0004\u0012\u00020\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00040\u0006\u0012\u0004\u0012\u0002H\u00040\rH\u0016\u00a2\u0006\u0002\u0010\u000fJ\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016JD\u0010\u0015\u001a\u00020\u0011\"\u0004\b\0\u0010\u00042\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u0002H\u00040\u00062\u0006\u0010\u0007\u001a\u00020\b2\u001e\u0010\f\u001a\u001a\u0012\u0004\u0012\u00020\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00040\u0006\u0012\u0004\u0012\u0002H\u00040\rH\u0016J$\u0010\u0016\u001a\u00020\u0011\"\u0004\b\0\u0010\u00042\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u0002H\u00040\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\u0017", d2 = {"Lcom/tencent/qqmusiccall/backend/adapters/config/AppConfigManager;",
        "Lcom/tencent/blackkey/common/frameworks/config/IConfigManager;", "()V", "getConfig", "T", "config",
        "Ljava/lang/Class;", "key", "", "(Ljava/lang/Class;Ljava/lang/String;)Ljava/lang/Object;", "getOrRegister",
        "clazz", "parser", "Lio/reactivex/functions/BiFunction;", "Lcom/google/gson/JsonElement;",
        "(Ljava/lang/Class;Ljava/lang/String;Lio/reactivex/functions/BiFunction;)Ljava/lang/Object;", "onCreate", "",
        "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "onDestroy", "registerHolder",
        "unregisterHolder", "app_release"})
public final class AppConfigManager implements com.tencent.blackkey.common.frameworks.config.ConfigManager {
    
    public AppConfigManager() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public <T extends java.lang.Object>T getConfig(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> config, @org.jetbrains.annotations.NotNull()
    java.lang.String key) {
        return null;
    }
    
    @java.lang.Override()
    public <T extends java.lang.Object>void unregisterHolder(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> clazz, @org.jetbrains.annotations.NotNull()
    java.lang.String key) {
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public <T extends java.lang.Object>T getOrRegister(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> clazz, @org.jetbrains.annotations.NotNull()
    java.lang.String key, @org.jetbrains.annotations.NotNull()
    io.reactivex.functions.BiFunction<com.google.gson.JsonElement, java.lang.Class<T>, T> parser) {
        return null;
    }
    
    @java.lang.Override()
    public <T extends java.lang.Object>void registerHolder(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> clazz, @org.jetbrains.annotations.NotNull()
    java.lang.String key, @org.jetbrains.annotations.NotNull()
    io.reactivex.functions.BiFunction<com.google.gson.JsonElement, java.lang.Class<T>, T> parser) {
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.common.frameworks.runtime.IModularContext context) {
    }
    
    @java.lang.Override()
    public void onDestroy(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.common.frameworks.runtime.IModularContext context) {
    }
}
