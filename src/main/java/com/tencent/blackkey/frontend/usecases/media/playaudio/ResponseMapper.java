/*
 * Turns PlaybackSessionControl's response into PlayAudioFromCell.Response by passing on its
 * getResp value. The single shared INSTANCE serves as the final map step in PlayAudioFromCell.
 */
package com.tencent.blackkey.frontend.usecases.media.playaudio;

import io.reactivex.functions.Function;

import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl;

final class ResponseMapper implements Function<PlaybackSessionControl.Response, PlayAudioFromCell.Response> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public PlayAudioFromCell.Response apply(PlaybackSessionControl.Response response) {
        return toResponse(response);
    }

    /**
     * apply delegates here, so both entry points wrap the response the same way.
     */
    public final PlayAudioFromCell.Response toResponse(PlaybackSessionControl.Response response) {
        return new PlayAudioFromCell.Response(response.getResp());
    }
}
