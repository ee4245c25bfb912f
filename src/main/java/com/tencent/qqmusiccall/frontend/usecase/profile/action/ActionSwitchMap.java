/*
 * Holds three tables that turn each ListChange.Type constant's ordinal into a small case number,
 * so a switch over the enum can branch on fixed numbers rather than on raw ordinals.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import kotlin.Metadata;

/**
 * Ordinal lookup tables used by switches over {@link ListChange.Type}.
 */
@Metadata(mv = {1, 1, 15})
public final class ActionSwitchMap {
    // Sized by the enum's constant count; every constant other than Add and Remove keeps the
    // default 0.
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type = new int[ListChange.Type.values().length];
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$;
    public static final int[] $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$$;

    static {
        // Add maps to 1 and Remove to 2, whatever ordinals those constants actually have.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type[ListChange.Type.Add.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type[ListChange.Type.Remove.ordinal()] = 2;
        // The second and third tables are built the same way, so all three give identical numbers
        // for Add and Remove.
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$ = new int[ListChange.Type.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$[ListChange.Type.Add.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$[ListChange.Type.Remove.ordinal()] = 2;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$$ = new int[ListChange.Type.values().length];
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$$[ListChange.Type.Add.ordinal()] = 1;
        $SwitchMap$com$tencent$qqmusiccall$frontend$usecase$profile$action$ListChange$Type$$[ListChange.Type.Remove.ordinal()] = 2;
    }
}
