/*
 * Namespace for OauthUser, a read-only view of one third-party login's type, ids, token and ttl.
 */
package com.tencent.wns.client.login.inte;

public final class InternalWnsResult {

    public interface OauthUser {

        WnsLoginService.OauthLoginType getLoginType();

        String getUid();

        String getOpenid();

        String getToken();

        Object getExtra();

        long getTtl();
    }

}
