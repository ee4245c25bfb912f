package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.interaction.CellIdGenerator;

/** The operation of a ringtone row's "使用" button: the ringtone is picked as the video's music. */
public final class MusicSelectUtils {
    private static final int SELECT = CellIdGenerator.INSTANCE.id();

    private MusicSelectUtils() {
    }

    public static int getSelectOperation() { return SELECT; }
    public static int getUseActionId() { return SELECT; }
}
