/*
 * Holds two lookup tables that each turn a RingDetail.Type ordinal into a case number, Call to 1
 * and Local to 2, for switches on that type.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class RingDetailSwitchMap {
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type = new int[RingDetail.Type.values().length];
    // Not set at declaration; the static block creates it after the first table is filled.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type$;

    static {
        // Constants other than Call and Local stay 0 in both tables.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type[RingDetail.Type.Call.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type[RingDetail.Type.Local.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type$ = new int[RingDetail.Type.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type$[RingDetail.Type.Call.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$video$viewmodel$RingDetail$Type$[RingDetail.Type.Local.ordinal()] = 2;
    }
}
