/*
 * Holds a lookup table that turns each HomeViewModel.Tab.MediaType constant into a small case
 * number, so a switch can branch on it by array index.
 */
package com.tencent.qqmusiccall.frontend.usecase.home;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class AudioVideoSwitchMap {
    // Sized by the enum's constant count, and any slot not set below stays 0.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType = new int[HomeViewModel.Tab.MediaType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType[HomeViewModel.Tab.MediaType.Audio.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType[HomeViewModel.Tab.MediaType.Video.ordinal()] = 2;
    }
}
