/*
 * Finds a domain's switch entry in CycloneHolder.config.domainSwitchMap by exact, case-sensitive
 * key. findItem rejects a null domain and returns null for any domain the map does not contain.
 */
package com.lordaren.cyclone.domain;

import com.lordaren.cyclone.CycloneHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DomainLookup {
    public static final DomainLookup INSTANCE = new DomainLookup();

    private DomainLookup() {}

    public static final DomainSwitchItem findItem(String domain) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
       return CycloneHolder.config.domainSwitchMap.get(domain);
    }
}
