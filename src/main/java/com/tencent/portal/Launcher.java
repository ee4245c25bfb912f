package com.tencent.portal;

import io.reactivex.Observable;

/**
 * 启动一个 Destination, 以 Observable 发回结果
 */
public interface Launcher {

    Observable<PortalResponse> launch();

    /**
     * Destinations name their factory by {@link #name()} (their launcher type).
     */
    interface LauncherFactory {
        Launcher createLauncher(PortalRequest request);

        String name();
    }
}
