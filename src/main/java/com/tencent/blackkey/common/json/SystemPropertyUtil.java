package com.tencent.blackkey.common.json;

import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u00042\u0006\u0010\b\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/tencent/blackkey/common/utils/SystemPropertyUtil;", "", "()V", "TAG", "", "readPropCache", "Ljava/util/HashMap;", "getSystemProperty", "prop", "toolbox_release"})
public final class SystemPropertyUtil {
    public static final SystemPropertyUtil INSTANCE = new SystemPropertyUtil();
    private static final HashMap<String, String> readPropCache = new HashMap<String, String>();
    
    public final String getSystemProperty(String prop) {
        Intrinsics.checkParameterIsNotNull(prop, "prop");
        try {
            if (!TextUtils.isEmpty((CharSequence)prop) && SystemPropertyUtil.readPropCache.containsKey(prop)) { return SystemPropertyUtil.readPropCache.get(prop); }
        }
        catch (Exception e) {
            AppLogger.INSTANCE.e("SystemPropertyUtil", (Throwable)e);
        }
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + prop);
            Intrinsics.checkExpressionValueIsNotNull(p, "p");
            InputStream inputStream = p.getInputStream();
            reader = new BufferedReader((Reader)new InputStreamReader(inputStream), 1024);
            String result = reader.readLine();
            if (TextUtils.isEmpty((CharSequence)result)) {
                result = "";
            }
            if (!TextUtils.isEmpty((CharSequence)prop)) {
                final Map<String, String> cache = (Map<String, String>)SystemPropertyUtil.readPropCache;
                Intrinsics.checkExpressionValueIsNotNull(result, "result");
                cache.put(prop, result);
            }
            return result;
        }
        catch (IOException e) {
            AppLogger.INSTANCE.error("SystemPropertyUtil", (Throwable)e, "failed to getprop");
            return null;
        }
        finally {
            SafeCloseKt.safeClose((Closeable)reader);
            if (p != null) {
                p.destroy();
            }
        }
    }
    
    private SystemPropertyUtil() {
    }
}
