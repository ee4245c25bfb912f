/*
 * Checked exception that carries a module response and a boxed result code; the constructor stores
 * both exactly as given, nulls included.
 */
package com.tencent.qqmusiccommon.cgi.response;

public final class ModuleRespException extends Exception {
    private final ModuleResponse response;
    private final Integer code;

    public ModuleRespException(ModuleResponse response, Integer code) {
        this.response = response;
        this.code = code;
    }

    public final ModuleResponse getResponse() {
        return response;
    }

    public final Integer getCode() {
        return code;
    }
}
