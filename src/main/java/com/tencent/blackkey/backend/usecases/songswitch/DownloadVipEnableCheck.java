/*
 * Decides whether a song may be downloaded at a given quality, given a user and a VIP flag. The
 * quality and song are captured when the object is built. Each call asks SongDownloadStrategy for
 * a strategy, logs the inputs and the result, and returns true only when that strategy is a
 * Download. The one- and zero-argument adapters in this package can wrap a check like this and fix
 * its VIP flag.
 */
package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongQuality;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DownloadVipEnableCheck extends Lambda implements Function2 {
    final /* synthetic */ SongQuality $quality;
    final /* synthetic */ SongHandle $song;

    DownloadVipEnableCheck(SongQuality songQuality, SongHandle songHandle) {
        // The 2 given to the base class is the arity, matching the two-argument invoke.
        super(2);
        this.$quality = songQuality;
        this.$song = songHandle;
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
        // A null second argument would fail to unbox here, but the user argument may be null.
        return Boolean.valueOf(invoke((User) obj, ((Boolean) obj2).booleanValue()));
    }

    public final boolean invoke(User user, boolean isVip) {
        SongDownloadStrategy.Strategy strategy = SongDownloadStrategy.INSTANCE.getStrategy(this.$quality, this.$song, isVip);
        // The user may be null, for example when the no-user supplier calls this, so the logged
        // uin is null in that case.
        AppLogger.instance.info(SongSwitchAction.Companion.getTag(), "[DOWNLOAD.enable] user is vip: " + isVip + ", song: " + this.$song + ", strategy: " + strategy + ", uin: " + (user != null ? user.getUin() : null) + ", alertid: " + this.$song.getPlayableFlag());
        return strategy instanceof SongDownloadStrategy.Strategy.Download;
    }
}
