/*
 * Media schema for audio that builds player arguments from a URI and extracts the song id that the
 * URI identifies.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio;

import android.content.Context;
import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.streaming.common.IMediaSchema;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.SongId;

public interface IAudioSchema extends IMediaSchema {
    PlayArgs createPlayArgs(Context context, Uri uri);
    SongId getSongId(Uri uri);
}
