/*
 * A one-argument function singleton with the same logic as SingerNameFormatter, passing title and
 * name to TextDefaults.orDefaultString. SearchResultMapper uses it when joining ringtone singers,
 * and INSTANCE is created when the class loads.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.common.utils.TextDefaults;
import com.tencent.component.song.remotesource.model.RemoteArtist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SingerTitleFormatter
	extends Lambda implements Function1 {
	public static final SingerTitleFormatter INSTANCE = new SingerTitleFormatter();

	SingerTitleFormatter() {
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


}
