/*
 * Holds a static set of domain suffixes, each starting with a dot and filled once when the class
 * loads, plus a marker annotation that may only be placed on types.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.contract;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.util.HashSet;

public class Web2AppInterfaces {

    @Target({ElementType.TYPE})
    @interface WebApi {
    }

    public final static HashSet<String> TRUSTED_DOMAINS = new HashSet<>();

    static {
        TRUSTED_DOMAINS.add(".portal.example");
        TRUSTED_DOMAINS.add(".corp.example");
        TRUSTED_DOMAINS.add(".corp-cn.example");
        TRUSTED_DOMAINS.add(".static-cdn.example");
        TRUSTED_DOMAINS.add(".social.example");
        TRUSTED_DOMAINS.add(".pay.example");
    }
}
