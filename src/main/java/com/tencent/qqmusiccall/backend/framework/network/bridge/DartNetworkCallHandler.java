/*
 * Serves two Dart-invoked methods that run network requests and answer through the channel Result.
 * modularRequest splits a dotted call name into a module and a method, builds a JSON request
 * through RequestFactory, and returns the first module's data as a JSON string. request sends a
 * CgiRequest built from wns and http URIs and returns the response data unchanged. Both answer
 * later from a DartNetwork.ResultListener, so onMethodCall returns before any result exists; any
 * other method name gets notImplemented.
 */
package com.tencent.qqmusiccall.backend.framework.network.bridge;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.RequestFactory;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;
import com.tencent.qqmusicplayerprocess.network.RequestDispatcher;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Singleton with no per-call state; each call's Result is captured by its own response callback.
 */
final class DartNetworkCallHandler implements MethodChannel.MethodCallHandler {
    public final static DartNetworkCallHandler INSTANCE = new DartNetworkCallHandler();

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;
        if (method != null) {
            // Dispatch by hash code, with equals confirming the name; a different name with the
            // same hash fails equals and breaks out to notImplemented.
            switch (method.hashCode()) {
                case -941603803:
                    if (method.equals("modularRequest")) {
                        Object call = methodCall.argument("call");
                        // A missing call argument throws here instead of being reported through
                        // result.
                        if (call == null) {
                            throw new NullPointerException();
                        }
                        // Splits on every dot with no limit, for example a.b.c gives [a, b, c].
                        List parts = StringsKt.split((CharSequence) call, new String[]{"."}, false, 0);
                        // The first segment, a in that example, becomes the second argument of
                        // RequestFactory.create.
                        String first = (String) CollectionsKt.first(parts);
                        // The remaining segments are rejoined with dots, so a.b.c yields b.c; a
                        // call with no dot yields an empty string because nothing is left after
                        // dropping one.
                        String rest = CollectionsKt.joinToString((Iterable) CollectionsKt.drop(parts, 1), (CharSequence) ".", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", null);
                        String body;
                        String bodyText = body = (String) methodCall.argument("body");
                        CharSequence bodyChars = (CharSequence) body;
                        JsonRequest jsonRequest;
                        // A null or empty body gives a blank JsonRequest; any other text is parsed
                        // by JsonRequest.fromJson.
                        if (bodyChars == null || bodyChars.length() == 0) {
                            jsonRequest = new JsonRequest();
                        } else {
                            jsonRequest = JsonRequest.fromJson(body);
                        }
                        // Each branch of the callback below answers result exactly once for the
                        // response it is given.
                        RequestFactory.create(rest, first, jsonRequest).build().request((OnResultListener) new DartNetwork.ResultListener(new Function1<CommonResponse, Unit>() {
                            @Override
                            public Unit invoke(CommonResponse it) {
                                handleResult(it);
                                return Unit.INSTANCE;
                            }

                            public final void handleResult(CommonResponse it) {
                                // Find the first module.
                                ModuleResponse cgiResponse = it.cgiResponse;
                                Map<String, ModuleResponse.ModuleItem> modules;
                                Collection<ModuleResponse.ModuleItem> items;
                                ModuleResponse.ModuleItem first;
                                // firstOrNull takes the first value in the module map's iteration
                                // order, so with several modules only that one is examined.
                                if (cgiResponse != null && (modules = cgiResponse.getModules()) != null && (items = modules.values()) != null)
                                    first = CollectionsKt.firstOrNull((Iterable<ModuleResponse.ModuleItem>) items);
                                else
                                    first = null;
                                // Checks run in order: a non-zero transport error code is passed
                                // on as the error code, then a missing cgi response, then no
                                // module, then a module without data.
                                if (it.errorCode != 0) {
                                    result.error(String.valueOf(it.errorCode), "请求错误", it.errorMessage);
                                } else if (it.cgiResponse == null) {
                                    result.error("-1", "返回空", it.errorMessage);
                                } else if (first == null) {
                                    result.error("-1", "返回项为空", it.errorMessage);
                                } else if (first.data == null) {
                                    // The module's own code becomes the error code, for example a
                                    // module with code 500 and no data reports "500".
                                    result.error(String.valueOf(first.code), "返回错误", it.errorMessage);
                                } else {
                                    MethodChannel.Result channelResult = result;
                                    JsonObject data = first.data;
                                    // Dart receives the module data as JSON text, not as a decoded
                                    // map.
                                    channelResult.success(data.toString());
                                }
                            }
                        }));
                        // Returning here skips notImplemented; the real answer comes later from
                        // the callback.
                        return;
                    }
                    break;
                case 1095692943:
                    if (method.equals("request")) {
                        String wnsUri = (String) methodCall.argument("wnsUri");
                        String httpUri = (String) methodCall.argument("httpUri");
                        String requestBody = (String) methodCall.argument("body");
                        // Flutter's standard codec delivers a Dart int that fits in 32 bits as
                        // Integer, so the cast matches that case.
                        Integer priority = (Integer) methodCall.argument("priority");
                        if (priority == null) {
                            // normal priority
                            priority = 2;
                        }
                        int priorityVal = priority.intValue();
                        Integer requestMethod = (Integer) methodCall.argument("method");
                        if (requestMethod == null) {
                            // POST
                            requestMethod = 1;
                        }
                        int requestMethodVal = requestMethod.intValue();
                        // Either URI is null when Dart omits its argument; CgiUrl receives both as
                        // given.
                        CgiRequest cgiRequest = new CgiRequest(new CgiUrl(wnsUri, httpUri));
                        // The body argument is sent as the request's content.
                        cgiRequest.content = requestBody;
                        cgiRequest.setMethod(requestMethodVal);
                        cgiRequest.setPriority(priorityVal);
                        RequestDispatcher.sendRequest(cgiRequest, (OnResultListener) (new DartNetwork.ResultListener(new Function1<CommonResponse, Unit>() {
                            public final void handleResult(CommonResponse it) {
                                // Unlike modularRequest, success needs only a non-null getData(),
                                // which goes to Dart unchanged.
                                if (it.errorCode != 0) {
                                    result.error(String.valueOf(it.errorCode), "请求错误", it.errorMessage);
                                } else if (it.getData() == null) {
                                    result.error("-1", "返回空", it.errorMessage);
                                } else {
                                    result.success(it.getData());
                                }
                            }

                            @Override
                            public Unit invoke(CommonResponse it) {
                                handleResult(it);
                                return Unit.INSTANCE;
                            }
                        })));
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // Reached for a null method name, an unknown name, or a hash match whose equals check
        // failed.
        result.notImplemented();
    }
}
