package com.tencent.blackkey.backend.frameworks.statistics2;

import android.os.Bundle;

import com.tencent.blackkey.media.player.Collectable;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/tencent/blackkey/backend/frameworks/streaming/audio/statistics/StatCollectible;", "Lcom/tencent/blackkey/media/player/Collectable;", "sendStat", "", "bundle", "Landroid/os/Bundle;", "tme_music_release"})
public interface StatCollectible extends Collectable {
    void sendStat(Bundle bundle);
}
