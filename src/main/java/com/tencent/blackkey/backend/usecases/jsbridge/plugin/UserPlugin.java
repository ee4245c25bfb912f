package com.tencent.blackkey.backend.usecases.jsbridge.plugin;

import com.tencent.blackkey.backend.frameworks.jsbridge.ActionWebViewPlugin;
import com.tencent.blackkey.backend.frameworks.jsbridge.DefaultPluginRuntime;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Map;

@Metadata(mv={1, 1, 16}, d1={"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005"}, d2={"Lcom/tencent/blackkey/backend/usecases/jsbridge/plugin/UserPlugin;", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin;", "runtime", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "(Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;)V", "platform_release"})
public final class UserPlugin
  extends ActionWebViewPlugin
{
  private static HashMap<String, Function0> createActions() {
    HashMap<String, Function0> actionMap = new HashMap();
    actionMap.put("deleteAccount", DeleteAccountFactory.INSTANCE);
    return actionMap;
  }
  
  public UserPlugin(DefaultPluginRuntime runtime) { super(runtime, (Map)createActions());
  }
}
