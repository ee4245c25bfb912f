package com.tencent.blackkey.apn.restrict;

/**
 * A kind of network access that the user may restrict (on a metered network, say).
 */
public enum AccessType {
    MediaPlay
}
