package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.Cell;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem;
import com.tencent.qqmusiccall.frontend.utils.playback.PlaybackUtilsKt;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u00012\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006"}, d2 = {"<anonymous>", "Lio/reactivex/Completable;", "kotlin.jvm.PlatformType", "it", "Ljava/io/File;", "apply", "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$rootCell$1$1$1"})
final class ApplyAudioFileMapper<T, R> implements io.reactivex.functions.Function<java.io.File, io.reactivex.Completable> {
    final /* synthetic */ android.view.View $view;
    final /* synthetic */ com.tencent.blackkey.frontend.frameworks.cell.ICell $root;
    
    ApplyAudioFileMapper(com.tencent.blackkey.frontend.frameworks.cell.ICell $root, android.view.View $view) {
        super();
        this.$root = $root;
        this.$view = $view;
    }
    
    @java.lang.Override()
    public final io.reactivex.Completable apply(java.io.File it) {
        ((TrimItem) $root).setPlaying(false);
        return PlaybackUtilsKt.play((Cell) $root, $view, 1, false).ignoreElement();
    }
}
