/*
 * Holds four lookup tables, each indexed by an enum constant's ordinal and giving a small case
 * number a switch can branch on. Three of them cover HomeViewModel.Tab.MediaType with identical
 * contents, and one covers DropDownContainer.State. All four are filled in the static initializer,
 * which runs when the class is first used, so a read always sees them filled.
 */
package com.tencent.qqmusiccall.frontend.usecase.home;

import com.tencent.qqmusiccall.frontend.widget.DropDownContainer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class MediaSwitchMaps {
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType = new int[HomeViewModel.Tab.MediaType.values().length];
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$;
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$$;
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State;

    static {
        // Audio maps to 1 and Video to 2. Any MediaType constant not listed here keeps 0, which a
        // switch treats as matching no case.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType[HomeViewModel.Tab.MediaType.Audio.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType[HomeViewModel.Tab.MediaType.Video.ordinal()] = 2;
        // The second and third MediaType tables repeat the same Audio 1, Video 2 mapping, but they
        // are allocated here in the static block rather than at their declaration.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$ = new int[HomeViewModel.Tab.MediaType.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$[HomeViewModel.Tab.MediaType.Audio.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$[HomeViewModel.Tab.MediaType.Video.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$$ = new int[HomeViewModel.Tab.MediaType.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$$[HomeViewModel.Tab.MediaType.Audio.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$home$HomeViewModel$Tab$MediaType$$[HomeViewModel.Tab.MediaType.Video.ordinal()] = 2;
        // Case numbers follow Closed 1, Opening 2, Opened 3, Closing 4, each keyed by that
        // constant's own ordinal. For example, looking up Opened gives 3 wherever it sits in the
        // enum.
        $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State = new int[DropDownContainer.State.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State[DropDownContainer.State.Closed.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State[DropDownContainer.State.Opening.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State[DropDownContainer.State.Opened.ordinal()] = 3;
        $SwitchMap$com$tencent$qqmusiccall$frontend$widget$DropDownContainer$State[DropDownContainer.State.Closing.ordinal()] = 4;
    }
}
