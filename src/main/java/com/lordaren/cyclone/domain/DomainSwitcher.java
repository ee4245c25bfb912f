/*
 * Builds the default domain table. For each base domain, forDomain derives debug, test and two
 * area hosts from the text around the first dot, and create packs the area hosts into a map keyed
 * by CgiArea codes. withConnectionTest then sets the connection-test URL. CycloneConfig calls
 * buildDomainMap to run these steps for each of its two domains.
 */
package com.lordaren.cyclone.domain;

import com.lordaren.cyclone.area.CgiArea;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

import java.util.Arrays;
import java.util.HashMap;

public final class DomainSwitcher {
    public static final DomainSwitcher INSTANCE = new DomainSwitcher();

    private DomainSwitcher() {}

    public static final HashMap<String, DomainSwitchItem> buildDomainMap() {
        // Each key must equal the string passed to forDomain, because that string becomes the
        // item's origin. DomainLookup.findItem only finds an entry under that key.
        return MapsKt.hashMapOf(
                TuplesKt.to("c.api.example", withConnectionTest(forDomain("c.api.example"))),
                TuplesKt.to("u.api.example", withConnectionTest(forDomain("u.api.example")))
        );
    }

    public static final DomainSwitchItem forDomain(String domain) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        // If the domain has no dot, indexOf returns -1 and the substring below throws, so every
        // input needs at least one dot.
        int firstDot = StringsKt.indexOf(domain, '.', 0, false);
        String domainPrefix = domain.substring(0, firstDot);
        Intrinsics.checkExpressionValueIsNotNull(domainPrefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        // Example: for c.api.example, firstDot is 1, the prefix is c and the suffix is
        // api.example. That yields debug cd.api.example, test ct.api.example, sz szc.api.example
        // and sh shc.api.example.
        String domainSuffix = domain.substring(firstDot + 1, domain.length());
        Intrinsics.checkExpressionValueIsNotNull(domainSuffix, "(this as java.lang.Strin…ing(startIndex, endIndex)");

        Object[] args = new Object[]{domainPrefix, domainSuffix};
        String debugDomain = String.format("%sd.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(debugDomain, "java.lang.String.format(this, *args)");
        Object[] args1 = new Object[]{domainPrefix, domainSuffix};
        String testDomain = String.format("%st.%s", Arrays.copyOf(args1, args1.length));
        Intrinsics.checkExpressionValueIsNotNull(testDomain, "java.lang.String.format(this, *args)");
        Object[] args2 = new Object[]{domainPrefix, domainSuffix};
        String szDomain = String.format("sz%s.%s", Arrays.copyOf(args2, args2.length));
        Intrinsics.checkExpressionValueIsNotNull(szDomain, "java.lang.String.format(this, *args)");
        Object[] args3 = new Object[]{domainPrefix, domainSuffix};
        String shDomain = String.format("sh%s.%s", Arrays.copyOf(args3, args3.length));
        Intrinsics.checkExpressionValueIsNotNull(shDomain, "java.lang.String.format(this, *args)");

        // conTest is passed as null here and filled in later by withConnectionTest.
        return create(domain, debugDomain, testDomain, szDomain, shDomain, null);
    }

    public static final DomainSwitchItem withConnectionTest(DomainSwitchItem item) {
        Intrinsics.checkParameterIsNotNull(item, "receiver$0");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{item.origin};
        String format = String.format("https://%s/connectiontest", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        item.conTest = format;
        return item;
    }

    private static DomainSwitchItem create(
            String origin,
            String debug,
            String test,
            String sz,
            String sh,
            String conTest
    ) {
        // The area map gets exactly two entries, keyed by CgiArea.SHENZHEN and CgiArea.SHANGHAI.
        return new DomainSwitchItem(
                origin,
                debug,
                test,
                MapsKt.mapOf(
                        TuplesKt.to(CgiArea.SHENZHEN, sz),
                        TuplesKt.to(CgiArea.SHANGHAI, sh)
                ),
                conTest
        );
    }
}
