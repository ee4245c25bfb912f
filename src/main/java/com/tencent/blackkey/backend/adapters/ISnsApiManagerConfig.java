/*
 * Exposes a Weibo SDK app id and WeChat and QQ API keys.
 */
package com.tencent.blackkey.backend.adapters;

public interface ISnsApiManagerConfig {
    String getWeiboSdkAppId();

    String getWxApiKey();

    String getQqApiKey();
}
