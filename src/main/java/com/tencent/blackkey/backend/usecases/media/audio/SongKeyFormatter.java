/*
 * Kotlin one-argument lambda that builds a text key for a song by joining its name, mid2 value and
 * type with hyphens.
 */
package com.tencent.blackkey.backend.usecases.media.audio;

import com.tencent.component.song.SongHandle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SongKeyFormatter extends Lambda implements Function1 {
	public static final SongKeyFormatter INSTANCE = new SongKeyFormatter();

	public String format(SongHandle it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		// For name A, mid2 x and type 2 the key is A-x-2.
		return it.name() + "-" + it.getMid2() + "-" + it.getType();
	}

	@Override
	public Object invoke(Object o) {
		return format((SongHandle) o);
	}

	SongKeyFormatter() {
		super(1);
	}
}
