/*
 * Base for JS bridge plugins that dispatch web calls by action name to IAction instances and turn
 * their results into callbacks. invoke looks the name up in getActions, then invokeAction
 * subscribes to the returned Single. Success ends in sendCallback directly, and failure ends in it
 * through handleError. All subscriptions are held in one CompositeDisposable that onDestroy
 * disposes, after which pending actions send nothing. Subclasses only supply the action map.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.plugin;

import com.tencent.blackkey.backend.frameworks.jsbridge.BaseJsBridgePlugin;
import com.tencent.blackkey.backend.usecases.block.SongBlockedException;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.DelayUtils;
import com.tencent.blackkey.frontend.widget.BkToast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public abstract class BkBaseWebViewPlugin extends BaseJsBridgePlugin {

    /**
     * Maps action names to factories; the factory is called on every invocation, so each call gets
     * whatever IAction it returns.
     */
    public abstract Map<String, kotlin.jvm.functions.Function0<IAction>> getActions();

    private final io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();

    public static final Companion Companion = new Companion(null);

    /**
     * Shared empty payload, sent with successes and errors that carry no data of their own.
     */
    private static final JSONObject emptyJson = new JSONObject();

    // Sentinel: an action emitting this object sends no callback.
    private static final JSONObject emptyResult = new JSONObject();

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final JSONObject getEmptyJson() {
            return emptyJson;
        }

        public final JSONObject getEmptyResult() {
            return emptyResult;
        }
    }

    public static final String resolveCallback(String callback) {
        return unwrapCallback(callback);
    }

    @Override
    protected boolean invoke(String originCallback, String namespace, String action, String... data) {
        Intrinsics.checkParameterIsNotNull(data, "args");
        // With no runtime, nothing is dispatched and false is returned.
        if (mRuntime == null) {
            return false;
        }
        String callback = resolveCallback(originCallback);
        kotlin.jvm.functions.Function0<IAction> invoker = getActions().get(action);
        if (invoker != null) {
            Intrinsics.checkExpressionValueIsNotNull(callback, "callback");
            invokeAction(callback, invoker, Arrays.copyOf(data, data.length));
            return true;
        }
        // Unknown action names fall back to the parent, which gets the original callback string
        // rather than the resolved one.
        return super.invoke(originCallback, namespace, action, Arrays.copyOf(data, data.length));
    }

    private final void invokeAction(String callback,
                                    kotlin.jvm.functions.Function0<? extends IAction> action,
                                    String... data) {
        try {
            // Errors thrown while creating or starting the action land in the catch below, so they
            // reach the page the same way as errors the Single emits.
            Single<JSONObject> result = action.invoke().invoke(this, callback, Arrays.copyOf(data, data.length));
            disposable.add(result.subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject it) {
                    // This is an identity comparison: only the exact emptyResult instance
                    // suppresses the callback, and any other empty JSONObject, emptyJson included,
                    // is still sent with code 0.
                    if (it == Companion.getEmptyResult() /*不希望调用此回调*/) {
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    BkBaseWebViewPlugin.this.sendCallback(callback, 0, "", it);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    handleError(it, callback);
                }
            }));
        } catch (Throwable throwable) {
            handleError(throwable, callback);
        }
    }

    public final void sendCallback(String callback, int code, String msg, JSONObject data) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(data, "data");
        AppLogger.INSTANCE.info("BkBaseWebViewPlugin", "callback: " + callback + ", code: " + code + ", data: " + data);
        sendResponse(callback, buildResponse(code, msg, data));
    }

    private final void handleError(Throwable throwable, String callback) {
        String errorTag = "BkBaseWebViewPlugin";
        AppLogger.INSTANCE.error(errorTag, throwable, "failed to invoke plugin");

        // A PluginException supplies its own code, its message (empty when null) and its data
        // (emptyJson when null); anything else becomes code 1 with its message appended, so a null
        // message shows as "unknown exception: null".
        if (throwable instanceof PluginException) {
            int code = ((PluginException) throwable).getCode();
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = "";
            }
            sendCallback(callback, code, msg,
                    ((PluginException) throwable).getData() != null ? ((PluginException) throwable).getData() : emptyJson);
        } else {
            sendCallback(callback, 1, "unknown exception: " + throwable.getMessage(), emptyJson);
        }

        // The toast is posted only when the runtime has no current page, and never for
        // SongBlockedException.
        if (mRuntime.getCurrentPage() == null) {
            if (!(throwable instanceof SongBlockedException)) {
                DelayUtils.runDelayed(null, 0L, () -> {
                    BkToast.show("Plugin error: {" + throwable.getClass().getName() + "}", false, 2, null);
                    return Unit.INSTANCE;
                }, 3, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops every pending subscription, so actions that finish after destruction
        // send no callback.
        disposable.dispose();
    }

    public interface IAction {
        /**
         * An action may fail by throwing PluginException here or by emitting an error from the
         * Single; both are routed to handleError.
         */
        Single<JSONObject> invoke(BkBaseWebViewPlugin host, String callback, String... data) throws PluginException;
    }
}
