package com.tencent.blackkey.backend.frameworks.jsbridge;

/**
 * Minimal page handle: reports the current URL and loads script URLs.
 */
public interface IWebView {
    /**
     * 当前web页面的url
     *
     * @return String
     */
    String getUrl();

    //-->Java 调用JS代码
    void loadUrl(String script);
}
