/*
 * Reads the manager's current play list, collects each entry's id as an int in list order, sends
 * those ids back to the same manager as a MediaIdsRequest, and wraps the reply in a
 * PlayListResponse. One shared instance serves all calls because it holds no state.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.blackkey.backend.frameworks.media.MediaIdsRequest;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;

import dordara.paradox.data.entity.PlayMediaInfo;

final class PlayListIdsMapper<T, R> implements Function<T, R> {
	public static final PlayListIdsMapper INSTANCE = new PlayListIdsMapper<>();

	public final PlayListUseCase.PlayListResponse toResponse(IAudioMediaPlayManager it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		Iterable<PlayMediaInfo> playList = (Iterable) it.getPlayList();
		// Presized to the play list's size when it is a Collection, otherwise to 10; ids 5, 7, 9
		// become the array {5, 7, 9}, and an empty list still sends an empty array.
		Collection<Integer> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playList, 10));
		for (PlayMediaInfo info : playList) {
			collection.add((int) info.getId());
		}
		int[] mapToIntArray = CollectionsKt.toIntArray(collection);
		MediaPlayResponse resp = it.mediaRequest(new MediaIdsRequest(mapToIntArray));
		return new PlayListUseCase.PlayListResponse(resp);
	}

	@Override
	public Object apply(Object iAudioMediaPlayManager) {
		return toResponse((IAudioMediaPlayManager) iAudioMediaPlayManager);
	}
}
