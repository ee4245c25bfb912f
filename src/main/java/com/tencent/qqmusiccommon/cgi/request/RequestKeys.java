/*
 * Joins module and method with a dot: ("a", "b") gives "a.b".
 */
package com.tencent.qqmusiccommon.cgi.request;

/**
 * 请求key, 形如 module.method
 */
public final class RequestKeys {

    public static String joinKey(String module, String method) {
        return module + "." + method;
    }

}
