package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import io.reactivex.subjects.BehaviorSubject;

import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher.RadioPreloadEvent;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher.RadioStatus;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher.RadioStatusEvent;
import com.tencent.blackkey.media.session.radio.PlayMediaLoader;
import com.tencent.component.song.SongId;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\u0018\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\u0018\u0010\u0014\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u001c\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0019R\"\u0010\u0004\u001a\u0010\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u00060\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\"\u0010\n\u001a\u0010\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u000b0\u000b0\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\t\u00a8\u0006\u001b"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/RadioEventDispatcher;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/IRadioEventDispatcher;", "Lcom/tencent/blackkey/media/session/radio/RadioPlaySessionControl$Listener;", "()V", "radioPreload", "Lio/reactivex/subjects/BehaviorSubject;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/IRadioEventDispatcher$RadioPreloadEvent;", "kotlin.jvm.PlatformType", "getRadioPreload", "()Lio/reactivex/subjects/BehaviorSubject;", "radioStatus", "Lcom/tencent/blackkey/backend/frameworks/media/audio/radio/IRadioEventDispatcher$RadioStatusEvent;", "getRadioStatus", "beforeLoading", "", "id", "", "onLoaded", "resp", "Lcom/tencent/blackkey/media/session/radio/PlayMediaLoader$Response;", "onLoadingError", "e", "", "onPreload", "data", "", "Lcom/tencent/component/song/SongId;", "media-service_release"})
// Listener of the radio session (media/session/radio) joins once that session control builds
public final class RadioEventDispatcher implements IRadioEventDispatcher {
    private final BehaviorSubject<RadioStatusEvent> radioStatus;
    private final BehaviorSubject<RadioPreloadEvent> radioPreload;

    @Override
    public BehaviorSubject<RadioPreloadEvent> getRadioPreload() {
        return this.radioPreload;
    }

    @Override
    public BehaviorSubject<RadioStatusEvent> getRadioStatus() {
        return this.radioStatus;
    }

    public RadioEventDispatcher() {
        BehaviorSubject create = BehaviorSubject.create();
        if (create == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<I…her.RadioStatusEvent>()!!");
        this.radioStatus = create;
        create = BehaviorSubject.create();
        if (create == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<I…er.RadioPreloadEvent>()!!");
        this.radioPreload = create;
    }

    public void onLoaded(int id, PlayMediaLoader.LoadResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "resp");
        Collection mediaItems = (Collection) response.getList();
        RadioStatus status = mediaItems == null || mediaItems.isEmpty() ? RadioStatus.NoMedia : RadioStatus.Buffered;
        getRadioStatus().onNext(new RadioStatusEvent(id, status));
    }

    public void onLoadingError(int id, Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        e.printStackTrace();
        getRadioStatus().onNext(new RadioStatusEvent(id, RadioStatus.Buffered));
    }

    public void beforeLoading(int id) {
        getRadioStatus().onNext(new RadioStatusEvent(id, RadioStatus.Searching));
    }

    public final void onPreload(int id, List<SongId> list) {
        Intrinsics.checkParameterIsNotNull(list, "data");
        getRadioPreload().onNext(new RadioPreloadEvent(id, list));
    }
}
