/*
 * Maps each `VideoCreator.MediaType` ordinal to a switch case number: `Video` gives 1, `Picture`
 * gives 2, and any other constant stays 0 because it is never set.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

public final class EnumSwitchMap {
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType = new int[VideoCreator.MediaType.values().length];

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType[VideoCreator.MediaType.Video.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType[VideoCreator.MediaType.Picture.ordinal()] = 2;
    }
}
