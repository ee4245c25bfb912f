package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.net.Uri;

/**
 * Lets pages of the app's own hosts call any plugin method; pages elsewhere may call none.
 */
public class DefaultAuthorizeConfig implements IAuthorizeConfig {
    @Override
    public boolean isAuthorized(String url, String method) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.endsWith(".example") || host.equals("localhost") || host.equals("127.0.0.1"));
    }
}
