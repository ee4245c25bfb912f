package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "Lio/reactivex/Observable;", "Lornithopter/paradox/modules/media/event/PlayListContentChangedEvent;", "it", "Lcom/tencent/blackkey/backend/frameworks/media/audio/IAudioMediaPlayManager;", "apply"})
final class PlayListChangeMapper<T, R> implements io.reactivex.functions.Function<com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager, io.reactivex.Observable<dordara.paradox.modules.media.event.PlayListContentChangedEvent>> {
    public static final com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.PlayListChangeMapper instance = new PlayListChangeMapper<>();
    
    @java.lang.Override()
    public final io.reactivex.Observable<dordara.paradox.modules.media.event.PlayListContentChangedEvent> apply(com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager it) {
        return it.getEventDispatcher().playListContentChanged();
    }
}
