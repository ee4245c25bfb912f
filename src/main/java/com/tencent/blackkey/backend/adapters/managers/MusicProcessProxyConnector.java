/*
 * Supplies the connection Single for a proxy class. Each call builds a fresh ConnectionSubscriber,
 * so proxies are cached per returned Single. The subscribe step, including its connection check,
 * runs on the media-control scheduler taken from the MediaPersistenceModule config.
 */
package com.tencent.blackkey.backend.adapters.managers;

import io.reactivex.Single;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.Connector;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

final public class MusicProcessProxyConnector extends Connector {
    public MusicProcessProxyConnector(IModularContext context, Class<IManager> proxyClass) {
        super(context, proxyClass);
    }

    @Override
    public Single<IManager> createConnection() {
        return Single.create(new ConnectionSubscriber(this)).subscribeOn(getContext().getConfig(MediaPersistenceModule.class).getMediaControlScheduler());
    }
}
