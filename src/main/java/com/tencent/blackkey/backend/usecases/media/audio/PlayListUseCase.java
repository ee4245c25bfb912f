/*
 * Builds a Single that obtains the audio play manager from the app context, then asks it to play
 * the ids of its own current play list. The request object carries no fields, so every execution
 * does the same work; the result is a PlayListResponse holding the manager's MediaPlayResponse.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Use case that sends the ids of the current play list as a media request.
 */

public final class PlayListUseCase extends SingleUseCase<PlayListUseCase.PlayListRequest, PlayListUseCase.PlayListResponse> {
	public final static class PlayListRequest implements RequestValue {

	}

	public final static class PlayListResponse implements ResponseValue {
		/**
		 * Kept as given; the constructor rejects null.
		 */
		private final MediaPlayResponse response;

		public PlayListResponse(MediaPlayResponse mediaPlayResponse) {
			Intrinsics.checkParameterIsNotNull(mediaPlayResponse, "mediaPlayResponse");
			response = mediaPlayResponse;
		}
	}

	@Override
	protected Single<PlayListUseCase.PlayListResponse> execute(PlayListUseCase.PlayListRequest request) {
		Intrinsics.checkParameterIsNotNull(request, "request");
		Context context = (Context) AppContext.companion.getInstance();

		// The id lookup and media request happen inside PlayListIdsMapper once this Single emits
		// the manager; an exception thrown there reaches the caller as an error of the returned
		// Single.
		Single<PlayListUseCase.PlayListResponse> remote = AppContext.companion.getInstance().getRemoteManager(IAudioMediaPlayManager.class)
				.map((Function) PlayListIdsMapper.INSTANCE);

		Intrinsics.checkExpressionValueIsNotNull(remote, "remoteManager<IAudioMedi\u2026toIntArray())))\n        }");

		return remote;
	}
}
