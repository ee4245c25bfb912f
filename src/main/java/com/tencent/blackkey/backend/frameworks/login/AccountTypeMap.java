/*
 * Lookup table from a LoginType to a small integer: WECHAT gives 1, QQ gives 2 and PHONE gives 3.
 */
package com.tencent.blackkey.backend.frameworks.login;

import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;

public final class AccountTypeMap {
    // Maps LoginType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$login$persistence$LoginType = new int[LoginType.values().length];

    static {
        // The table is filled once when the class initializes and is indexed by ordinal, so any
        // LoginType not set here reads 0.
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$persistence$LoginType[LoginType.WECHAT.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$persistence$LoginType[LoginType.QQ.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$persistence$LoginType[LoginType.PHONE.ordinal()] = 3;
    }
}
