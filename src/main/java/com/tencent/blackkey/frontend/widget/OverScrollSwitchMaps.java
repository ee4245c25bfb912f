/*
 * Builds four tables with the same contents for OverScrollWrapper.InterceptAction in one static
 * initializer, each mapping None, ScrollDown and ScrollUp to 1, 2 and 3. The first table is
 * allocated at its declaration. The other three are blank finals, so the static block must assign
 * each one exactly once before it writes that table's entries. Because every table is filled from
 * the same constants, a switch that reads any of them takes the same branch for a given action.
 */
package com.tencent.blackkey.frontend.widget;

// Ordinal lookup tables for switches over OverScrollWrapper.InterceptAction.
public final class OverScrollSwitchMaps {

    /**
     * Indexed by InterceptAction.ordinal(). Each entry is the number a switch uses as its case: None
     * 1, ScrollDown 2, ScrollUp 3. The size comes from values(), so a constant added later keeps
     * 0, matches no case and falls to default.
     */
    public static final int[] $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState = new int[OverScrollWrapper.InterceptAction.values().length];
    /**
     * Holds the same contents as the table above, but it is allocated inside the static block
     * instead of at its declaration.
     */
    public static final int[] $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$;
    public static final int[] $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$;
    public static final int[] $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$$;

    static {
        // Worked case: ScrollUp's slot holds 3, so a switch on that value runs the case numbered
        // 3.
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState[OverScrollWrapper.InterceptAction.None.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState[OverScrollWrapper.InterceptAction.ScrollDown.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState[OverScrollWrapper.InterceptAction.ScrollUp.ordinal()] = 3;
        // The element writes below read this field, so it must be assigned here first; Java
        // rejects a read of a blank final before it is definitely assigned.
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$ = new int[OverScrollWrapper.InterceptAction.values().length];
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$[OverScrollWrapper.InterceptAction.None.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$[OverScrollWrapper.InterceptAction.ScrollDown.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$[OverScrollWrapper.InterceptAction.ScrollUp.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$ = new int[OverScrollWrapper.InterceptAction.values().length];
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$[OverScrollWrapper.InterceptAction.None.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$[OverScrollWrapper.InterceptAction.ScrollDown.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$[OverScrollWrapper.InterceptAction.ScrollUp.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$$ = new int[OverScrollWrapper.InterceptAction.values().length];
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$$[OverScrollWrapper.InterceptAction.None.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$$[OverScrollWrapper.InterceptAction.ScrollDown.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$frontend$widget$OverScrollWrapper$ScrollState$$$[OverScrollWrapper.InterceptAction.ScrollUp.ordinal()] = 3;
    }
}
