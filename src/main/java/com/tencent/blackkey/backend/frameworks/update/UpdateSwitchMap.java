/*
 * Gives each UpdateStrategy and DownloadState constant a fixed case number starting at 1, stored
 * at that constant's ordinal. A switch can then read the array by ordinal and branch on a stable
 * int. Both arrays are filled once, in the static initializer, when the class is first loaded; any
 * constant never assigned reads 0.
 */
package com.tencent.blackkey.backend.frameworks.update;

import kotlin.Metadata;

// Ordinal lookup tables used by switches over the UpdateManager enums.
@Metadata(mv = {1, 1, 16})
public final class UpdateSwitchMap {
    // Sized by values().length, so every UpdateStrategy ordinal is a valid index.
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy = new int[UpdateManager.UpdateStrategy.values().length];
    public static final int[] $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState;

    static {
        // For example, Force's slot holds 3, so a lookup at Force.ordinal() yields case 3 wherever
        // Force sits in the enum.
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.None.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.PromoteWeak.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.Force.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.Promote.ordinal()] = 4;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.Silent.ordinal()] = 5;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$UpdateStrategy[UpdateManager.UpdateStrategy.Manual.ordinal()] = 6;
        // This array has to be created here, before the writes that follow, because the field has
        // no initializer.
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState = new int[UpdateManager.DownloadState.values().length];
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState[UpdateManager.DownloadState.Idle.ordinal()] = 1;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState[UpdateManager.DownloadState.Downloading.ordinal()] = 2;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState[UpdateManager.DownloadState.Downloaded.ordinal()] = 3;
        $SwitchMap$com$tencent$blackkey$backend$frameworks$update$UpdateManager$DownloadState[UpdateManager.DownloadState.DownloadFailed.ordinal()] = 4;
    }
}
