package com.tencent.portal;

/**
 * 拦截器: 在请求到达 Launcher 之前处理请求, 继续 (proceed) 或直接回包 (deliver)
 */
public interface Interceptor {

    void intercept(Chain chain);

    /**
     * Destinations name the interceptors they need by this name in their rules.
     */
    String name();

    interface Chain {
        PortalRequest getRequest();

        LauncherRegistry getRegistry();

        void proceed(PortalRequest request);

        void deliver(PortalResponse response);

        default PortalRequest request() {
            return getRequest();
        }

        default void respond(PortalResponse response) {
            deliver(response);
        }

        default void terminate(PortalResponse response) {
            deliver(response);
        }
    }
}
