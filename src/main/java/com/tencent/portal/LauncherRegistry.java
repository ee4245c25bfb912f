package com.tencent.portal;

import java.util.List;

/**
 * What a call needs from the client: destinations, interceptors, launchers and the dispatcher.
 */
public interface LauncherRegistry {

    Dispatcher getDispatcher();

    Destination resolve(PortalUrl url);

    List<Interceptor> getAppInterceptors();

    List<Interceptor> getInterceptorsFor(String target);

    Launcher resolve(PortalRequest request);
}
