/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * over RadioAction, LoginAction or RadioPlayRequest.Action can branch on a dense int. Each table
 * is sized from values().length and filled in the static block when the class first loads. Any
 * constant left unassigned keeps Java's default 0, which matches no case label and so takes the
 * default branch.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import com.tencent.blackkey.backend.frameworks.login.LoginAction;
import com.tencent.blackkey.backend.frameworks.media.audio.usecase.RadioAction;

import kotlin.Metadata;

// Maps enum constants to the case numbers used by switch statements.
@Metadata(mv = {1, 1, 16})
public final class EnumSwitchMaps {
    // Created at its declaration, which runs before the static block below writes into it.
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction = new int[RadioAction.values().length];
    // Holds the same three mappings as the table above, but is only assigned inside the static
    // block.
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction$;
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction;
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$RadioPlayRequest$Action;

    static {
        // Indexing by ordinal() keeps the table correct if the enum's constants are reordered; for
        // example, if PlayNext had ordinal 0, slot 0 would hold 3.
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction[RadioAction.DoNothing.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction[RadioAction.PlayCurrent.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction[RadioAction.PlayNext.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction$ = new int[RadioAction.values().length];
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction$[RadioAction.DoNothing.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction$[RadioAction.PlayCurrent.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$usecase$RadioAction$[RadioAction.PlayNext.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction = new int[LoginAction.values().length];
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction[LoginAction.LOGIN.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction[LoginAction.REFRESH.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction[LoginAction.REFRESH_KEY.ordinal()] = 3;
        // NULL is an ordinary LoginAction constant and gets case 4 like the others.
        $SwitchMap$com$tencent$blackkey$backend$frameworks$login$LoginAction[LoginAction.NULL.ordinal()] = 4;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$RadioPlayRequest$Action = new int[RadioPlayRequest.Action.values().length];
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$RadioPlayRequest$Action[RadioPlayRequest.Action.Toggle.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$media$audio$RadioPlayRequest$Action[RadioPlayRequest.Action.StartNew.ordinal()] = 2;
    }
}
