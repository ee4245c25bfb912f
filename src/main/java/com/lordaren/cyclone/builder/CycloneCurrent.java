/*
 * Host-implemented source of current user ids and switches, kept in CycloneHolder.current; only
 * forceUseIpv6 is boxed, so it alone may be null.
 */
package com.lordaren.cyclone.builder;

public interface CycloneCurrent {
    String uid();
    String uin();

    boolean forceCloseHttps();
    boolean useWns();
    boolean showCgiKey();
    boolean checkAppForeground();

    Boolean forceUseIpv6();
}
