/*
 * Looks up a system property and returns def for an empty key, or when neither lookup finds a
 * non-empty value.
 */
package com.tencent.qqmusic.module.common.shell;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 读取系统属性：先通过反射调用 android.os.SystemProperties，失败时执行 getprop 命令。
 */
@Deprecated
public class SystemProp {

    private static Class propClass = null;
    private static Method getPropMethod = null;

    static {
        // Reflection is only prepared below Android P. On newer versions both fields stay null and
        // every lookup goes to the shell.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                propClass = Class.forName("android.os.SystemProperties");
                getPropMethod = propClass.getDeclaredMethod("get", String.class, String.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定系统属性值。
     *
     * @param key 属性名
     * @param def 默认值
     * @param rpcTimeoutMs 执行 getprop 命令的超时时间
     * @return 属性值
     */
    @Deprecated
    public static String getProperty(String key, String def, long rpcTimeoutMs) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }

        // A null default makes a missing property come back null or empty, which sends the lookup
        // on to the shell.
        String ret = invokeGetProp(key, null);

        if (TextUtils.isEmpty(ret)) {
            ret = getPropViaShell(key, rpcTimeoutMs);
        }

        return TextUtils.isEmpty(ret) ? def : ret;
    }

    @Deprecated
    private static String invokeGetProp(String key, String defaultValue) {
        String ret = defaultValue;
        if (null != propClass && null != getPropMethod) {
            try {
                // get is static, so the receiver passed to invoke is ignored.
                ret = (String)getPropMethod.invoke(propClass, key, defaultValue);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    private static String getPropViaShell(String key, long timeout) {
        String cmd = "getprop " + key;
        // exec2 uses the given timeout as the total wait. The result is the output lines joined
        // without separators, or null.
        String ret = CommandRunner.exec2(cmd, timeout);
        return ret;
    }
}
