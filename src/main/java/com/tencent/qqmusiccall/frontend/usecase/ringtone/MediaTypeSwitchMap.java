/*
 * Maps each MediaCell.MediaType ordinal to a small case number, Audio to 1 and Video to 2, so a
 * switch can branch on the enum.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class MediaTypeSwitchMap {
    // Sized by values().length, so any other constant keeps 0.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$viewmodel$MediaCell$MediaType = new int[MediaCell.MediaType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$viewmodel$MediaCell$MediaType[MediaCell.MediaType.Audio.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$viewmodel$MediaCell$MediaType[MediaCell.MediaType.Video.ordinal()] = 2;
    }
}
