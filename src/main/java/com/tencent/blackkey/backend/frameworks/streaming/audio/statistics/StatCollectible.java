/*
 * Extends Collectable with sendStat, which receives the gathered statistics in a Bundle.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.statistics;

import android.os.Bundle;

import com.tencent.blackkey.media.player.Collectable;

public interface StatCollectible extends Collectable {
    void sendStat(Bundle bundle);
}
