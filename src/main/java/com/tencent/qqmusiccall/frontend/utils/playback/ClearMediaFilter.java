package com.tencent.qqmusiccall.frontend.utils.playback;

import io.reactivex.functions.Function;

import kotlin.Metadata;

import com.tencent.blackkey.backend.usecases.media.audio.ClearPlayMedia;

@Metadata(mv = {1, 1, 15}, d1 = "\u0000\u000e\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/backend/usecases/media/audio/ClearPlayMedia$Response;", "apply"})
final class ClearMediaFilter implements Function<ClearPlayMedia.Response, Boolean> {
    public static final com.tencent.qqmusiccall.frontend.utils.playback.ClearMediaFilter INSTANCE = new ClearMediaFilter();
    
    ClearMediaFilter() {
        super();
    }

    @Override
    public Boolean apply(ClearPlayMedia.Response it) {
        return rejectResponse(it);
    }
    
    public final boolean rejectResponse(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.backend.usecases.media.audio.ClearPlayMedia.Response it) {
        return false;
    }
}
