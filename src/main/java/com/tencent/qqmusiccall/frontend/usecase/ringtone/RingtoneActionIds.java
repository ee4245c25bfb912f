package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import com.tencent.blackkey.frontend.frameworks.cell.interaction.CellIdGenerator;

/**
 * The operations a ringtone cell reports (IItemViewModel.onOperation): its tap (play or pause the
 * preview), its more / panel icon (the action sheet), set as ringtone, favourite, share, trim and
 * rename. The cells' layouts name the same operation in several ways.
 */
public final class RingtoneActionIds {
    private static final int CLICK = CellIdGenerator.INSTANCE.id();
    private static final int MORE = CellIdGenerator.INSTANCE.id();
    private static final int RING = CellIdGenerator.INSTANCE.id();
    private static final int FAVORITE = CellIdGenerator.INSTANCE.id();
    private static final int SHARE = CellIdGenerator.INSTANCE.id();
    private static final int TRIM = CellIdGenerator.INSTANCE.id();
    private static final int RENAME = CellIdGenerator.INSTANCE.id();

    private RingtoneActionIds() {
    }

    public static int getCellAction() { return CLICK; }
    public static int getClickActionId() { return CLICK; }
    public static int actionItemClick() { return CLICK; }
    public static int getPanelIconAction() { return MORE; }
    public static int actionMore() { return MORE; }
    public static int getRingAction() { return RING; }
    public static int getSetRingtoneActionId() { return RING; }
    public static int actionSetRingtone() { return RING; }
    public static int getFavoriteAction() { return FAVORITE; }
    public static int getFavorActionId() { return FAVORITE; }
    public static int getShareAction() { return SHARE; }
    public static int getShareActionId() { return SHARE; }
    public static int actionShare() { return SHARE; }
    public static int getCutAction() { return TRIM; }
    public static int actionTrim() { return TRIM; }
    public static int actionRename() { return RENAME; }
}
