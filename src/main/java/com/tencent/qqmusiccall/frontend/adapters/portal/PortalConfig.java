/*
 * Configures portal navigation for the app. initPortal adds a new SongShareInterceptor to the
 * PortalClient builder it is given, and the two getters return fixed portal URIs for the home and
 * login pages.
 */
package com.tencent.qqmusiccall.frontend.adapters.portal;

import com.tencent.blackkey.common.frameworks.moduler.Import;
import com.tencent.blackkey.frontend.adapters.portal.IPortalConfig;
import com.tencent.portal.PortalClient;
import com.tencent.qqmusiccall.frontend.adapters.interceptors.share.SongShareInterceptor;

@Import
public final class PortalConfig implements IPortalConfig {

    @Override
    public void initPortal(PortalClient.Builder builder) {
        // A new interceptor instance is created on each call, so each builder gets its own.
        builder.addInterceptor(new SongShareInterceptor());
    }

    public String getHomeUrl() {
        return "portal://blackkey/home";
    }

    @Override
    public String getLoginUrl() {
        return "portal://blackkey/login";
    }
}
