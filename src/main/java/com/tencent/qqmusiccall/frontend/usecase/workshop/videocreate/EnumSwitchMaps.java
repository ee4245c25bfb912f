/*
 * Four lookup tables map enum ordinals to small case numbers for switch statements; they are
 * filled once, in the static initializer. Three of them are for `MediaType`, all identical
 * (`Video` 1, `Picture` 2). One is for `ScaleType` (`FitCenter` 1, `CenterCrop` 2, `VerticalStack`
 * 3). Constants given no entry map to 0. Each array is sized from `values()`, so every ordinal of
 * its enum is a valid index.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType = new int[VideoCreator.MediaType.values().length];
    /**
     * These three final fields have no initializer, so the static block below must assign each
     * exactly once.
     */
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$;
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$$;
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$ScaleType;

    static {
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType[VideoCreator.MediaType.Video.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType[VideoCreator.MediaType.Picture.ordinal()] = 2;
        // This copy is given the same Video/Picture entries as the first table.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$ = new int[VideoCreator.MediaType.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$[VideoCreator.MediaType.Video.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$[VideoCreator.MediaType.Picture.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$$ = new int[VideoCreator.MediaType.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$$[VideoCreator.MediaType.Video.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$MediaType$$[VideoCreator.MediaType.Picture.ordinal()] = 2;
        // For example, `ScaleType.CenterCrop.ordinal()` indexes the entry set to 2, and an
        // unmapped constant reads 0.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$ScaleType = new int[VideoCreator.ScaleType.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$ScaleType[VideoCreator.ScaleType.FitCenter.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$ScaleType[VideoCreator.ScaleType.CenterCrop.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$workshop$videocreate$VideoCreator$ScaleType[VideoCreator.ScaleType.VerticalStack.ordinal()] = 3;
    }
}
