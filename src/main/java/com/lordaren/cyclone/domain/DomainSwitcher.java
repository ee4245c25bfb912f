package com.lordaren.cyclone.domain;

import com.lordaren.cyclone.area.CgiArea;

import f.a.ac;
import f.f.b.j;
import f.f.b.u;
import f.k.g_2;
import f.o;

import java.util.Arrays;
import java.util.HashMap;

public final class DomainSwitcher {
    public static final DomainSwitcher INSTANCE = new DomainSwitcher();

    private DomainSwitcher() {}

    /**
     * Each key equals its item's origin, so DomainLookup.findItem(origin) finds the item. Every
     * entry also gets a connection-test URL.
     */
    public static final HashMap<String, DomainSwitchItem> buildDomainMap() {
        return ac.c(
                o.A("c.api.example", withConnectionTest(forDomain("c.api.example"))),
                o.A("u.api.example", withConnectionTest(forDomain("u.api.example")))
        );
    }

    /**
     * Splits the domain at firstDot and derives the debug, test and per-area hosts. With firstDot
     * at 1 for "c.api.example": prefix "c", suffix "api.example", debug "cd.api.example", test
     * "ct.api.example", sz "szc.api.example", sh "shc.api.example".
     */
    public static final DomainSwitchItem forDomain(String domain) {
        j.k(domain, "domain");
        int firstDot = g_2.a((CharSequence) domain, '.', 0, false, 6, null);
        // If firstDot is negative, substring throws StringIndexOutOfBoundsException.
        String domainPrefix = domain.substring(0, firstDot);
        j.j(domainPrefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        String domainSuffix = domain.substring(firstDot + 1, domain.length());
        j.j(domainSuffix, "(this as java.lang.Strin…ing(startIndex, endIndex)");

        Object[] args = new Object[]{domainPrefix, domainSuffix};
        String debugDomain = String.format("%sd.%s", Arrays.copyOf(args, args.length));
        j.j(debugDomain, "java.lang.String.format(this, *args)");
        Object[] args1 = new Object[]{domainPrefix, domainSuffix};
        String testDomain = String.format("%st.%s", Arrays.copyOf(args1, args1.length));
        j.j(testDomain, "java.lang.String.format(this, *args)");
        Object[] args2 = new Object[]{domainPrefix, domainSuffix};
        String szDomain = String.format("sz%s.%s", Arrays.copyOf(args2, args2.length));
        j.j(szDomain, "java.lang.String.format(this, *args)");
        Object[] args3 = new Object[]{domainPrefix, domainSuffix};
        String shDomain = String.format("sh%s.%s", Arrays.copyOf(args3, args3.length));
        j.j(shDomain, "java.lang.String.format(this, *args)");

        // conTest starts as null; withConnectionTest fills it in later.
        return create(domain, debugDomain, testDomain, szDomain, shDomain, null);
    }

    public static final DomainSwitchItem withConnectionTest(DomainSwitchItem item) {
        j.k(item, "receiver$0");
        u stringCompanion = u.dqc;
        Object[] args = new Object[]{item.origin};
        String format = String.format("https://%s/connectiontest", Arrays.copyOf(args, args.length));
        j.j(format, "java.lang.String.format(format, *args)");
        item.conTest = format;
        return item;
    }

    /**
     * The area map carries only the sz and sh hosts, keyed by CgiArea constants.
     */
    private static DomainSwitchItem create(
            String origin,
            String debug,
            String test,
            String sz,
            String sh,
            String conTest
    ) {
        return new DomainSwitchItem(
                origin,
                debug,
                test,
                ac.a(
                        o.A(CgiArea.SHENZHEN, sz),
                        o.A(CgiArea.SHANGHAI, sh)
                ),
                conTest
        );
    }
}
