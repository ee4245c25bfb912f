package com.tencent.blackkey.backend.frameworks.feedback.adapter;

import com.tencent.blackkey.backend.frameworks.feedback.AiseeApiManager;
import com.tencent.blackkey.backend.frameworks.jsbridge.IPluginRegistry;
import com.tencent.blackkey.backend.frameworks.jsbridge.DefaultPluginRuntime;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * aisee schema 的 jsbridge 插件，把 WebView 的 URL 交给 AiseeApiManager 处理
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010$\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J6\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\u0014\u0010\u0010\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0012\u0018\u00010\u0011H\u0016J \u0010\u0013\u001a\u00020\u00142\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\u0014H\u0016J\b\u0010\u0016\u001a\u00020\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0006X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/aisee/adapters/jsbridge/AiseePluginRegistry;", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/IPluginRegistry;", "manager", "Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeApiManager;", "(Lcom/tencent/blackkey/backend/frameworks/aisee/AiseeApiManager;)V", "schema", "", "getSchema", "()Ljava/lang/String;", "handleEvent", "", "runtime", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "uri", "event", "", "data", "", "", "handleJsRequest", "", "checkWebViewUrl", "onUnregistered", "aisee_release"})
public final class FeedbackPluginRegistry implements IPluginRegistry {
   private final String schema = "aisee";
   private final AiseeApiManager apiManager;

   @Override
   public String getSchema() {
      return this.schema;
   }

   @Override
   public boolean handleJsRequest(DefaultPluginRuntime runtime, String uri, boolean checkWebViewUrl) {
      Intrinsics.checkParameterIsNotNull(runtime, "runtime");
      Intrinsics.checkParameterIsNotNull(uri, "uri");
      return this.apiManager.tryHandleScheme(uri);
   }

   @Override
   public void handleEvent(DefaultPluginRuntime runtime, String uri, int event, Map<String, ? extends Object> data) {
      Intrinsics.checkParameterIsNotNull(runtime, "runtime");
      Intrinsics.checkParameterIsNotNull(uri, "uri");
   }

   @Override
   public void onUnregistered() {
   }

   public FeedbackPluginRegistry(AiseeApiManager manager) {
      Intrinsics.checkParameterIsNotNull(manager, "manager");
      this.apiManager = manager;
   }
}
