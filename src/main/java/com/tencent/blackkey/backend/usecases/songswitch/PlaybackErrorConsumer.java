package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.apn.restrict.exception.NoNetworkException;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class PlaybackErrorConsumer<T> implements Consumer {
    public static final PlaybackErrorConsumer INSTANCE = new PlaybackErrorConsumer<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        onError((Throwable) obj);
    }

    public final void onError(Throwable error) {
        if (error instanceof NoNetworkException) {
            BKToast.show("网络不可用，请在网络正常后再尝试操作", false, 2, (Object) null);
        } else if (error instanceof SongInfoRepository.SongNotFoundException) {
            BKToast.show("没有找到在线歌曲", false, 2, (Object) null);
        }
    }
}
