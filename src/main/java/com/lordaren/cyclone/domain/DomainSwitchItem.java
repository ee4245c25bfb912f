/*
 * Value object describing one domain and its alternative hosts: origin, debug and test variants,
 * an area map and a connection-test URL. Only origin is null-checked, so debug, test, area and
 * conTest may be null. conTest is the one field that can change after construction, and
 * DomainSwitcher.withConnectionTest sets it there.
 */
package com.lordaren.cyclone.domain;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DomainSwitchItem {
    public final String origin;
    public final String debug;
    public final String test;
    public final Map<String, String> area;
    /**
     * Non-final yet part of equals and hashCode, so assigning it changes how the item compares and
     * hashes.
     */
    public String conTest;

    public DomainSwitchItem(
            String origin,
            String debug,
            String test,
            Map<String, String> area,
            String conTest
    ) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");

        this.origin = origin;
        this.debug = debug;
        this.test = test;
        this.area = area;
        this.conTest = conTest;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference check returns true at once; otherwise all five fields must match under
        // the null-tolerant areEqual.
        if (this != o) {
            if (o instanceof DomainSwitchItem) {
                DomainSwitchItem that = (DomainSwitchItem) o;
                if (Intrinsics.areEqual(origin, that.origin) && Intrinsics.areEqual(debug, that.debug) && Intrinsics.areEqual(test, that.test) && Intrinsics.areEqual(area, that.area) && Intrinsics.areEqual(conTest, that.conTest))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in equals order, multiplying by 31 and treating null as 0, so
        // equal items hash alike.
        int result = origin != null ? origin.hashCode() : 0;
        result = result * 31 + (debug != null ? debug.hashCode() : 0);
        result = result * 31 + (test != null ? test.hashCode() : 0);
        result = result * 31 + (area != null ? area.hashCode() : 0);
        result = result * 31 + (conTest != null ? conTest.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DomainSwitchItem(origin=" + origin + ", debug=" + debug + ", test=" + test + ", area=" + area + ", conTest=" + conTest + ")";
    }
}
