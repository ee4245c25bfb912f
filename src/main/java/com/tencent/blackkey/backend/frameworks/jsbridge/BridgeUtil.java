/*
 * Escapes Java strings into JavaScript string literals and delivers callbacks into a WebView. The
 * callJs overloads each build a parameter string, either joined varargs or JSON text, and pass it
 * to the String overload. That overload looks up IJsBridgeConfig from the view's context and has
 * it run the callback on the main thread. Exceptions thrown during the callback are caught and
 * logged rather than propagated.
 */
package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

public class BridgeUtil {

    /**
     * Returns a double-quoted literal with quote, slash, backslash and control characters escaped,
     * so a"b becomes "a\"b"; a null input yields the bare JavaScript null.
     */
    public static String toJsString(String string) {
        if (string == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder(1024);
        sb.append("\"");

        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            switch (c) {
                case '"':
                case '/':
                case '\\':
                    sb.append('\\');
                    sb.append(c);
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c <= 0x1f) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Only public constructors are found; a parameter list with no match throws
     * NoSuchMethodException.
     */
    public static Constructor<?> findConstructor(Class<?> clazz, Class<?>... params) throws NoSuchMethodException {
        return clazz.getConstructor(params);
    }

    /**
     * 用于回调的方法
     */
    public static void callJs(View view, String function, String... params) {
        StringBuilder builder = new StringBuilder();

        //链接用到的参数
        if (params != null && params.length > 0 && !"".equals(params[0])) {
            builder.append(params[0]);
            for (int i = 1, N = params.length; i < N; i++) {
                builder.append(',').append(params[i]);
            }
        } else {
            builder.append("void(0)");
        }

        callJs(view, function, builder.toString());
    }

    /**
     * 用于回调的方法
     */
    public static void callJs(final View view, final String function, JSONObject params) {
        callJs(view, function, params.toString());
    }

    /**
     * 用于回调的方法
     */
    public static void callJs(final View view, final String function, final String params) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Views that are not WebViews are logged and skipped.
                    if (view instanceof WebView) {
                        AppLogger.i("Util", "[callJs] func: " + function + ", params: " + params);
                        ModularContextKt.manager(view.getContext()).getConfig(IJsBridgeConfig.class).callback((WebView) view, function, params);
                    } else {
                        AppLogger.e("Util", "[callJs] unsupported webview: " + view.getClass());
                    }
                } catch (Exception e) {
                    AppLogger.e("Util", "[callJs] failed to callback", e);
                }
            }
        };
        // 必须在主线程中执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }
}
