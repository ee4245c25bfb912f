/*
 * JSON key names for module request bodies: the shared common block and each module's fields.
 */
package com.tencent.qqmusiccommon.cgi.request.param;

public interface IModuleRequestParams {
    String COMM = "comm";

    String MODULE = "module";
    String METHOD = "method";
    String PARAM = "param";
}
