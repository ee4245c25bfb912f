package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import kotlin.TuplesKt;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = {"\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u0006\u0010\u0004\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006"}, d2 = {"<anonymous>", "Lkotlin/Pair;", "Ljava/io/File;", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "it", "apply", "com/tencent/qqmusiccall/frontend/usecase/profile/viewmodel/UserWorkshopAudioViewModel$rootCell$1$1$5$1"})
final class RingtoneTypePairMapper<T, R> implements io.reactivex.functions.Function<com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType, kotlin.Pair<? extends java.io.File, ? extends com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType>> {
    final /* synthetic */ java.io.File $file;
    
    RingtoneTypePairMapper(java.io.File $file) {
        super();
        this.$file = $file;
    }
    
    @java.lang.Override()
    public final kotlin.Pair<java.io.File, com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType> apply(com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType it) {
        return TuplesKt.to($file, it);
    }
}
