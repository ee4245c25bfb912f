/*
 * Immutable cell holding a ringtone's display title, its audio file and its type. The constructor
 * rejects null for each of the three, and the title and file are read back through getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class RingtoneItemViewModel extends BaseCell {
    private final String title;
    private final File file;
    private final CustomRingtoneManager.RingtoneType ringtoneType;

    public RingtoneItemViewModel(String title, File file, CustomRingtoneManager.RingtoneType type) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.title = title;
        this.file = file;
        this.ringtoneType = type;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getTitle() {
        return this.title;
    }
}
