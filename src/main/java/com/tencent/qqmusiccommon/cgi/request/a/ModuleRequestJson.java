/*
 * Public entry point that turns module request arguments and caller-supplied common parameters
 * into one JSON request string, using the package-private builder.
 */
package com.tencent.qqmusiccommon.cgi.request.a;

import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;

import java.util.Map;

public class ModuleRequestJson {
    public static String toJson(ModuleRequestArgs req, Map<String, String> commParams) {
        return ModuleRequestJsonBuilder.build(req, commParams);
    }
}
