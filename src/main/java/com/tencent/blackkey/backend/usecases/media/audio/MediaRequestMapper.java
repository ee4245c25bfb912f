/*
 * Maps an audio play manager to a PlayResponse by sending it the StartPlayRequest fixed at
 * construction and wrapping the manager's MediaPlayResponse.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

final class MediaRequestMapper<T, R> implements Function<T, R> {
	final StartPlayRequest startRequest;

	@Override
	public Object apply(Object iAudioMediaPlayManager) {
		return requestMedia((IAudioMediaPlayManager) iAudioMediaPlayManager);
	}

	/**
	 * Fails fast on a null manager; the same stored request is sent on every call, so one instance
	 * always repeats the same play request.
	 */
	public final PlaybackSessionControl.PlayResponse requestMedia(IAudioMediaPlayManager manager) {
		Intrinsics.checkParameterIsNotNull(manager, "manager");

		MediaPlayResponse response = manager.mediaRequest(startRequest);
		return new PlaybackSessionControl.PlayResponse(response);
	}

	MediaRequestMapper(StartPlayRequest startRequest) {
		this.startRequest = startRequest;
	}
}
