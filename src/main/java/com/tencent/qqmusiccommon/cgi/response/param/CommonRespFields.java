/*
 * Field names shared by JSON responses for the result code, subcode and message.
 */
package com.tencent.qqmusiccommon.cgi.response.param;

public interface CommonRespFields {
    // 以下是 json 字段
    String CODE = "code";
    String SUBCODE = "subcode";
    String MSG = "msg";
}
