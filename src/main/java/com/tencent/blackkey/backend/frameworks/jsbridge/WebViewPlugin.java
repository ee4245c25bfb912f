package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.text.TextUtils;
import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

import org.json.JSONObject;

@Metadata(mv = {1, 1, 16}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010$\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\u0011\n\u0002\b\u0004\b&\u0018\0 !2\u00020\u0001:\u0001!B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fJ\"\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\u000f\u001a\u0004\u0018\u00010\fJ\"\u0010\u0010\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fJ\u0012\u0010\u0010\u001a\u00020\f2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0004J.\u0010\u0014\u001a\u00020\b2\u0006\u0010\u0015\u001a\u00020\n2\u0006\u0010\u0016\u001a\u00020\u00122\u0014\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010\u0017H\u0016J=\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\n2\u0006\u0010\u001b\u001a\u00020\n2\u0006\u0010\u001c\u001a\u00020\n2\u0016\u0010\u001d\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\n0\u001e\"\u0004\u0018\u00010\nH\u0016\u00a2\u0006\u0002\u0010\u001fJ\b\u0010 \u001a\u00020\bH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\"", d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPlugin;",
        "", "mRuntime", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;",
        "(Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;)V", "getMRuntime",
        "()Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "callWebViewJs", "", "func", "",
        "data", "Lorg/json/JSONObject;", "dispatchJsEvent", "eventName", "source", "getResult", "code", "", "msg",
        "handleEvent", "uri", "event", "", "handleJsRequest", "", "url", "pkgName", "method", "args", "",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)Z", "onDestroy", "Companion",
        "webview_release"})
public abstract class WebViewPlugin {
    private final DefaultPluginRuntime mRuntime;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public WebViewPlugin(DefaultPluginRuntime mRuntime) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mRuntime, "mRuntime");
        this.mRuntime = mRuntime;
    }

    public final DefaultPluginRuntime getMRuntime() {
        return this.mRuntime;
    }

    public final DefaultPluginRuntime getRuntime() {
        return this.mRuntime;
    }

    public final JSONObject getResult(int code, String msg, JSONObject data) {
        try {
            JSONObject result = new JSONObject();
            result.put("code", code);
            String object = msg;
            if (msg != null) {
                result.put("msg", object);
            }

            if (data != null) {
                result.put("data", data);
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void callWebViewJs(String func, JSONObject data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(func, "func");
        View view = this.mRuntime.getView();
        if (view != null) {
            BridgeUtil.callJs(view, func, data == null ? new JSONObject() : data);
        }

    }

    public boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pkgName, "pkgName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(method, "method");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(args, "args");
        return false;
    }

    public void handleEvent(String uri, int event, Map<String, ?> data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(uri, "uri");
    }

    public void onDestroy() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPlugin$Companion;",
            "", "()V", "EVENT_LOAD_ERROR", "", "EVENT_LOAD_FINISH", "EVENT_LOAD_START", "KEY_ERROR_CODE", "",
            "getSequenceNumberFromUrl", "url", "webview_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getSequenceNumberFromUrl(String url) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
            CharSequence sequence = url;
            if (!TextUtils.isEmpty(sequence)) {
                int index = kotlin.text.StringsKt.indexOf(sequence, "#", 0, false);
                if (index >= 0 && index < url.length() - 1) {
                    index++;
                    return url.substring(index);
                }
            }

            return "";
        }
    }
}
