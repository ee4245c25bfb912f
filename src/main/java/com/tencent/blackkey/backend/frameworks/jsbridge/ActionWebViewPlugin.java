package com.tencent.blackkey.backend.frameworks.jsbridge;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\b\u0003\n\u0002\u0010\u0003\n\u0002\b\u0007\b&\u0018\0 )2\u00020\u0001:\u0002)*B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0018\u0010\u0004\u001a\u0014\u0012\u0004\u0012\u00020\u0006\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0005\u00a2\u0006\u0002\u0010\tJ*\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u00102\b\b\u0002\u0010\u0011\u001a\u00020\u00062\b\b\u0002\u0010\u0012\u001a\u00020\u0006J\b\u0010\u0013\u001a\u00020\u0006H\u0002J\u0016\u0010\u0014\u001a\u00020\u00102\u0006\u0010\u0015\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0006J&\u0010\u0016\u001a\u00020\r2\u0006\u0010\u0017\u001a\u00020\u00062\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u0010J=\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u00062\u0006\u0010\u001e\u001a\u00020\u00062\u0016\u0010\u001f\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u00060 \"\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0002\u0010!J\u0018\u0010\"\u001a\u00020\r2\u0006\u0010#\u001a\u00020$2\u0006\u0010\u0017\u001a\u00020\u0006H\u0002J;\u0010%\u001a\u00020\r2\u0006\u0010\u0017\u001a\u00020\u00062\f\u0010&\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0016\u0010\u001f\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\u00060 \"\u0004\u0018\u00010\u0006H\u0002\u00a2\u0006\u0002\u0010'J\b\u0010(\u001a\u00020\rH\u0016R \u0010\u0004\u001a\u0014\u0012\u0004\u0012\u00020\u0006\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006+"},
        d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin;",
                "Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPlugin;", "runtime",
                "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "actions", "", "",
                "Lkotlin/Function0;", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin$IAction;",
                "(Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;Ljava/util/Map;)V", "disposable",
                "Lio/reactivex/disposables/CompositeDisposable;", "dispatchJsEvent", "", "eventName", "data",
                "Lorg/json/JSONObject;", "source", "url", "getNativeUrl", "getSource", "type", "handleCallWebViewJs",
                "callback", "code", "", "msg", "handleJsRequest", "", "pkgName", "method", "args", "",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;)Z", "handlePluginError", "e", "",
                "invoke", "block", "(Ljava/lang/String;Lkotlin/jvm/functions/Function0;[Ljava/lang/String;)V", "onDestroy",
                "Companion", "IAction", "webview_release"}
)
public abstract class ActionWebViewPlugin extends WebViewPlugin {

    private final Map<String, Function0<IAction>> actions;
    public static final ActionWebViewPlugin.Companion companion = new ActionWebViewPlugin.Companion((DefaultConstructorMarker) null);
    private static final JSONObject emptyData;
    private static final JSONObject handleLater;

    private final CompositeDisposable disposable;

    public ActionWebViewPlugin(DefaultPluginRuntime runtime, Map<String, ? extends Function0<? extends IAction>> actions) {
        super(runtime);
        this.actions = (Map) actions;
        this.disposable = new CompositeDisposable();
    }

    public static final JSONObject getEmptyData() {
        return emptyData;
    }

    public static final JSONObject getHandleLater() {
        return handleLater;
    }

    private final void handlePluginError(Throwable e, String callback) {
        AppLogger.INSTANCE.error("BkBaseWebViewPlugin", e, "failed to invoke plugin");
        if (e instanceof WebViewPluginException) {
            WebViewPluginException exception = (WebViewPluginException) e;
            int code = exception.getCode();
            String message = e.getMessage();
            String msg = message == null ? "" : message;
            JSONObject data = exception.getData();
            this.handleCallWebViewJs(callback, code, msg, data == null ? emptyData : data);
        } else {
            this.handleCallWebViewJs(callback, 1, "unknown exception: " + e.getMessage(), emptyData);
        }

        ModularContextKt.manager(this.getRuntime().getContext()).getConfig(IJsBridgeConfig.class).notifyPluginError(this, e, callback);
    }

    @Override
    public boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(pkgName, "pkgName");
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(args, "args");
        String nativeCallback = WebViewPlugin.Companion.getSequenceNumberFromUrl(url);
        Function0<IAction> actionProvider = actions.get(method);
        boolean handled;
        if (actionProvider != null) {
            invokeAction(nativeCallback, actionProvider, Arrays.copyOf(args, args.length));
            handled = true;
        } else {
            handled = super.handleJsRequest(url, pkgName, method, Arrays.copyOf(args, args.length));
        }

        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    public final void handleCallWebViewJs(String callback, int code, String msg, JSONObject data) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.callWebViewJs(callback, this.getResult(code, msg, data));
    }

    private final void invokeAction(final String callback, final Function0<? extends IAction> actionProvider, String... args) {
        try {
            Single<JSONObject> single = actionProvider.invoke().invoke(this, callback, Arrays.copyOf(args, args.length));
            this.disposable.add(single.subscribe((Consumer) (new Consumer() {
                @Override
                public void accept(Object o) {
                    handleResult((JSONObject) o);
                }

                public final void handleResult(JSONObject it) {
                    // HANDLE_LATER means the action answers the callback itself
                    if (it != ActionWebViewPlugin.companion.getHandleLater()) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        handleCallWebViewJs(callback, 0, "", it);
                    }

                }
            }), (Consumer) (new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable it = (Throwable) o;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    forwardPluginError(ActionWebViewPlugin.this, it, callback);
                }
            })));
        } catch (Throwable e) {
            this.handlePluginError(e, callback);
        }

    }

    public static final void forwardPluginError(ActionWebViewPlugin plugin, Throwable e, String callback) {
        plugin.handlePluginError(e, callback);
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\u000e\u0010\t\u001a\u00020\nX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"},
            d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin$Companion;", "", "()V", "EMPTY_DATA", "Lorg/json/JSONObject;", "getEMPTY_DATA", "()Lorg/json/JSONObject;", "HANDLE_LATER", "getHANDLE_LATER", "TAG", "", "webview_release"}
    )
    public static final class Companion {
        public final JSONObject getEmptyData() {
            return  ActionWebViewPlugin.getEmptyData();
        }

        public final JSONObject getHandleLater() {
            return  ActionWebViewPlugin.getHandleLater();
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Metadata(
            mv = {1, 1, 16},
            d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0011\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J;\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0016\u0010\t\u001a\f\u0012\b\b\u0001\u0012\u0004\u0018\u00010\b0\n\"\u0004\u0018\u00010\bH&\u00a2\u0006\u0002\u0010\u000b\u00a8\u0006\f"},
            d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin$IAction;", "", "invoke", "Lio/reactivex/Single;", "Lorg/json/JSONObject;", "host", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin;", "callback", "", "args", "", "(Lcom/tencent/blackkey/backend/frameworks/jsbridge/ActionWebViewPlugin;Ljava/lang/String;[Ljava/lang/String;)Lio/reactivex/Single;", "webview_release"}
    )
    public interface IAction {
        Single<JSONObject> invoke(ActionWebViewPlugin host, String callback, String... args) throws WebViewPluginException;
    }

    static {
        emptyData = new JSONObject();
        handleLater = new JSONObject();
    }
}
