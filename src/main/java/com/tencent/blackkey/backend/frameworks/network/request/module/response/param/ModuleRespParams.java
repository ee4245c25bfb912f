/*
 * JSON keys for module responses; top-level and per-module codes share the key "code".
 */
package com.tencent.blackkey.backend.frameworks.network.request.module.response.param;

public interface ModuleRespParams {
    String RESP_CODE = "code";
    String TIMESTAMP = "ts";
    String DATA = "data";
    String MODULE_RESP_CODE = "code";
}
