/*
 * Bridges calls from Dart to native code on the "DartCallNativeMethod" channel, which is set up
 * when an engine is attached. Each call's method name picks a case in one switch. Most cases send
 * one reply through the result. The video ring case reads typed arguments, builds a RingDetail and
 * launches the player route. readLongArgument checks the type of every integer argument that case
 * reads except mediaId.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.blackkey.apn.ApnHelper;
import com.tencent.blackkey.backend.frameworks.network.LoginErrorCodesKt;
import com.tencent.blackkey.frontend.widget.BkToast;
import com.tencent.portal.Logger2;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.flutter.IFlutterCore;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

public final class DartMethodCallComponent implements IComponent {
    /**
     * Delegates to the private readLongArgument, so the handler lambda reads every numeric
     * argument the same way.
     */
    public static final long readLongArgumentFrom(DartMethodCallComponent component, MethodCall methodCall, String key) {
        return component.readLongArgument(methodCall, key);
    }

    @Override
    public void onAttachedToEngine(IFlutterCore engine) {
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        // Each attach registers a new handler on the engine's Dart executor, and the Dart side
        // must use this exact channel name.
        new MethodChannel((BinaryMessenger) engine.getDartExecutor(), "DartCallNativeMethod")
            .setMethodCallHandler((MethodCall methodCall, MethodChannel.Result result) -> {
                Intrinsics.checkParameterIsNotNull(methodCall, "methodCall");
                Intrinsics.checkParameterIsNotNull(result, "result");

                String method = methodCall.method;
                // Switching on a null String throws NullPointerException, so a missing method name
                // is answered as not implemented instead.
                if (method == null) {
                    result.notImplemented();
                    return;
                }

                switch (method) {
                    case "isNativeMode":
                        result.success(App.Companion.getInstance().isNativeMode());
                        break;
                    case "networkAvailable":
                        result.success(ApnHelper.isNetworkAvailable());
                        break;
                    case "toast":
                        // A missing or null message becomes an empty string before the toast is
                        // shown, and Dart then gets a null success reply.
                        String message = (String) methodCall.argument("message");
                        if (message == null) {
                            message = "";
                        }

                        Intrinsics.checkExpressionValueIsNotNull(message, "methodCall.argument<String>(\"message\") ?: \"\"");
                        BkToast.show(message, false, 2, null);
                        result.success((Object) null);
                        break;
                    case "isNetworkNotAvailable":
                        // Here the whole argument payload is the integer, not a named key, and
                        // null is passed on as 0.
                        Integer code = (Integer) methodCall.arguments();
                        result.success(LoginErrorCodesKt.isLoginErrorCode(code != null ? code : 0));
                        break;
                    case "videoRingDetail":
                        {
                            // These reads throw IllegalArgumentException unless the value is an
                            // Integer or a Long, and the exception leaves the handler before any
                            // reply is sent.
                            long timestamp = readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "timestamp");
                            // The long is narrowed to int by the cast.
                            int startIndex = (int) readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "startIndex");
                            long id = readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "id");
                            Object mediaIdArgument = methodCall.argument("mediaId");
                            // A missing mediaId throws NullPointerException. Any Number is
                            // accepted here, unlike readLongArgument, so a Double such as 3.7
                            // becomes 3.
                            if (mediaIdArgument == null) {
                                Intrinsics.throwNpe();
                            }

                            long mediaId = ((Number) mediaIdArgument).longValue();
                            String title = (String) methodCall.argument("title");
                            if (title == null) {
                                title = "";
                            }

                            long viewCount = readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "viewCount");
                            long favCount = readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "favCount");
                            long shareCount = readLongArgumentFrom(DartMethodCallComponent.this, methodCall, "shareCount");
                            Boolean isFavArgument = (Boolean) methodCall.argument("isFav");
                            boolean isFav = isFavArgument != null ? isFavArgument : false;

                            String thumbImage = (String) methodCall.argument("thumbImage");
                            if (thumbImage == null) {
                                thumbImage = "";
                            }

                            // In the Kotlin defaults constructor, mask 768 sets bits 8 and 9 (256
                            // + 512), so the two null arguments in those positions take their
                            // default values.
                            VideoRingDetailViewModel.RingDetail ringDetail = new VideoRingDetailViewModel.RingDetail(id, mediaId, title, viewCount, favCount, shareCount, isFav, thumbImage, null, null, 768, null);
                            // Starts the video ring player route with the detail, category, start
                            // index and timestamp as extras. The category is passed on as-is and
                            // may be null, and the timestamp is boxed to a Long.
                            Logger2.from((Context) App.Companion.getInstance()).url("portal://blackkey/videoRingPlayer").putParcelable("ARG_RING_DETAIL", (Parcelable) ringDetail).putSerializable("ARG_CATEGORY", (Serializable) methodCall.argument("category")).putInt("ARG_START_INDEX", startIndex).putSerializable("ARG_TIMESTAMP", (Serializable) timestamp).launch();
                            result.success((Object) null);
                            break;
                        }
                    case "testNativeEvent":
                        // Pushes a text event to Dart listeners of the test channel that
                        // NativeEventEmitters creates.
                        App.Companion.getInstance().getFlutterComponents().getNativeEventEmitters().getTestChannelEmitter().onNext("test event on with: " + methodCall.arguments);
                        break;
                    default:
                        result.notImplemented();
                }
            });
    }

    /**
     * Flutter's codec turns a Dart int into an Integer when it fits in 32 bits and into a Long
     * when it doesn't, so both are accepted. For example, 5 gives 5L. A missing key (null) or a
     * Double such as 1.5 throws with the key in the message.
     */
    private final long readLongArgument(MethodCall methodCall, String key) {
        long value;
        Number number;
        if (((number = methodCall.argument(key)) instanceof Integer) || (number instanceof Long)) {
            value = number.longValue();
        } else {
            throw new IllegalArgumentException("'" + key + "' must be int or long");
        }

        return value;
    }

    @Override
    public void onDetachedFromEngine(IFlutterCore engine) {
        Intrinsics.checkParameterIsNotNull(engine, "engine");
    }
}
