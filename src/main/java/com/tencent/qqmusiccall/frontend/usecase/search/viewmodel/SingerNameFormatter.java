/*
 * A one-argument function singleton that turns a RemoteArtist into display text by passing its
 * title and name to TextDefaults.orDefaultString. SearchResultMapper joins song singers with it,
 * and any argument that is not a RemoteArtist throws ClassCastException in invoke.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.utils.TextDefaults;
import com.tencent.component.song.remotesource.model.RemoteArtist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SingerNameFormatter
	extends Lambda implements Function1 {
	public static final SingerNameFormatter INSTANCE;

	SingerNameFormatter() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		RemoteArtist artist = (RemoteArtist) value;
		return this.format(artist);
	}

	public final String format(RemoteArtist artist) {
		return TextDefaults.orDefaultString(artist.title, artist.name);
	}


	static {
		INSTANCE = new SingerNameFormatter();
	}
}
