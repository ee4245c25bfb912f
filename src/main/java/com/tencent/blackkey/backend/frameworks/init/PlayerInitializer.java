package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.frameworks.source.QQMusicMediaSource;
import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.source.MediaSourceFactory;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class PlayerInitializer extends Lambda<Unit> implements Function0<Unit> {
    final IModularContext $bkContext;

    PlayerInitializer(IModularContext bkContext) {
        super(0);
        this.$bkContext = bkContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        initPlayer();
        return Unit.INSTANCE;
    }

    public final void initPlayer() {
        SourceProviderRegistry.register("QQMusicSource", new SourceProviderRegistry.ProviderFactory() {
            @Override // com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry.ProviderFactory
            public MediaSourceFactory createProvider() {
                return (MediaSourceFactory) createSource();
            }

            public final QQMusicMediaSource createSource() {
                return new QQMusicMediaSource(PlayerInitializer.this.$bkContext.getRootContext());
            }
        });
    }
}
