/*
 * Pairs each song in a list with a PlayMediaInfo built from the song's URI and local file, both
 * taken from PlaybackSessionControl.helper, and copies the request's auto-play flag onto each
 * info. Output keeps input order and size; an empty list yields an empty list.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl.BaseRequest;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl.SongListRequest;
import com.tencent.component.song.SongHandle;

import dordara.paradox.data.entity.PlayMediaInfo;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class SongToPairMapper<T, R> implements Function<T, R> {
	/**
	 * Must be a SongListRequest at call time; any other BaseRequest makes toPairs throw
	 * ClassCastException on its first song.
	 */
	final BaseRequest request;

	@Override
	public Object apply(Object it) {
		return toPairs((List) it);
	}

	public final List<Pair<SongHandle, PlayMediaInfo>> toPairs(List<? extends SongHandle> list) {
		Intrinsics.checkParameterIsNotNull(list, "list");
		Iterable iterable = (Iterable) list;
		Collection collection2 = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		Iterator iterator2 = iterable.iterator();
		while (iterator2.hasNext()) {
			SongHandle song = (SongHandle) iterator2.next();
			PlayMediaInfo playMediaInfo = PlayMediaInfo.Companion.fromUri(PlaybackSessionControl.helper.buildUri(song), PlaybackSessionControl.helper.getLocalFile(song));
			// Every info built in one call gets the same flag.
			playMediaInfo.setAutoPlay(((SongListRequest) request).isAutoPlay());
			collection2.add(TuplesKt.to(song, playMediaInfo));
		}
		return (List) collection2;
	}

	SongToPairMapper(BaseRequest request) {
		this.request = request;
	}


}
