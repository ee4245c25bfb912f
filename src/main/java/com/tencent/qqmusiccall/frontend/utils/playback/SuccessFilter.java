package com.tencent.qqmusiccall.frontend.utils.playback;

import io.reactivex.functions.Function;

import kotlin.Metadata;

import com.tencent.blackkey.frontend.usecases.media.playaudio.PlayAudioFromCell;

@Metadata(mv = {1, 1, 15}, d1 = "\u0000\u000e\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/frontend/usecases/media/play/PlayAudioFromCell$Response;", "apply"})
final class SuccessFilter implements Function<PlayAudioFromCell.Response, Boolean> {
    public static final com.tencent.qqmusiccall.frontend.utils.playback.SuccessFilter INSTANCE = new SuccessFilter();
    
    SuccessFilter() {
        super();
    }
    
    public final boolean isSuccessResponse(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.frontend.usecases.media.playaudio.PlayAudioFromCell.Response it) {
        return true;
    }

    @Override
    public Boolean apply(PlayAudioFromCell.Response it) {
        return isSuccessResponse(it);
    }
}
