/*
 * Decides, for a user who is already VIP, whether a song can be played at a requested quality by
 * testing the song's format id with SongOptionChecks. The quality and song are captured when the
 * object is built. Each call chooses the set of checks by quality, logs the result with the user's
 * uin, and returns it.
 */
package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongOptionChecks;
import com.tencent.component.song.definition.SongQuality;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlayEnableVipCheck extends Lambda implements Function1 {
    final /* synthetic */ SongQuality $quality;
    final /* synthetic */ SongHandle $song;

    PlayEnableVipCheck(SongQuality songQuality, SongHandle songHandle) {
        super(1);
        this.$quality = songQuality;
        this.$song = songHandle;
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        return Boolean.valueOf(isPlayEnabled((User) obj));
    }

    public final boolean isPlayEnabled(User userVipNow) {
        // A null user throws before any check or log runs.
        Intrinsics.checkParameterIsNotNull(userVipNow, "userVipNow");
        SongQuality songQuality = this.$quality;
        // Starts true; HQ and SQ only ever turn it off, while the default branch sets it directly.
        boolean enable = true;
        // A null quality would throw at this switch.
        switch (songQuality) {
            case HQ:
                // HQ is allowed when the format id passes option 2 or option 4.
                if (!SongOptionChecks.isOption2(this.$song.getFormatId())
                        && !SongOptionChecks.isOption4(this.$song.getFormatId())) {
                    enable = false;
                }
                break;
            case SQ:
                // SQ accepts everything HQ does plus option 8, so a format that passes only option
                // 8 is playable at SQ but not at HQ.
                if (!SongOptionChecks.isOption2(this.$song.getFormatId())
                        && !SongOptionChecks.isOption4(this.$song.getFormatId())
                        && !SongOptionChecks.isOption8(this.$song.getFormatId())) {
                    enable = false;
                }
                break;
            default:
                // Any other quality is allowed only when the format id passes option 2.
                enable = SongOptionChecks.isOption2(this.$song.getFormatId());
                break;
        }
        AppLogger.instance.info(SongSwitchAction.Companion.getTag(), "[PLAY.enable] user vip now, song: " + this.$song + ", enable: " + enable + ", uin: " + userVipNow.getUin() + ", alertid: " + this.$song.getPlayableFlag());
        return enable;
    }
}
