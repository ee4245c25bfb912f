/*
 * Source-only proxy switch flags: noProxy is 0 and the others are distinct single bits, so they
 * can be combined with bitwise OR.
 */
package com.tencent.blackkey.backend.frameworks.network.freeflow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FreeFlowProxySwitch {
    public int noProxy = 0;
    public int forward = 1;
    public int reverse = 1 << 1;
    public int unicom = 1 << 2;
    public int other = 1 << 3;
}
