/*
 * JSON key names for the common code, msg and subcode fields.
 */
package com.tencent.blackkey.backend.frameworks.network.request.module.response.param;

/**
 * 通用json返回定义
 */
public interface CommonRespFields {
    String CODE = "code";
    String MSG = "msg";
    String SUBCODE = "subcode";
}
