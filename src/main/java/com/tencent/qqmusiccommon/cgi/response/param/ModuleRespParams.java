/*
 * Response JSON keys; the top-level and per-module result codes both use the same "code" field.
 */
package com.tencent.qqmusiccommon.cgi.response.param;

public interface ModuleRespParams {
    String MODULE_RESP_CODE = CommonRespFields.CODE;
    String DATA = "data";

    String RESP_CODE = CommonRespFields.CODE;
    String TIMESTAMP = "ts";
}
