/*
 * Shared no-op consumer for the song list produced by the forced sync in PlayErrorDispatcher; the
 * list itself is not read.
 */
package com.tencent.blackkey.frontend.usecases.media.notification.error;

import io.reactivex.functions.Consumer;

import com.tencent.component.song.SongHandle;

import java.util.List;

final class SongsLoadedConsumer<T>
  implements Consumer<List<? extends SongHandle>>
{
  public static final SongsLoadedConsumer instance = new SongsLoadedConsumer();
  
  public final void accept(List<? extends SongHandle> list) {}
}
