package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager.RingtoneType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/using/viewmodel/CurrentUsingAudioItemCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "title", "", "file", "Ljava/io/File;", "type", "Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "(Ljava/lang/String;Ljava/io/File;Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;)V", "getFile", "()Ljava/io/File;", "getTitle", "()Ljava/lang/String;", "getType", "()Lcom/tencent/qqmusiccall/backend/framework/ring/CustomRingtoneManager$RingtoneType;", "app_release"})
public final class CurrentUsingAudioItemCell extends IItemViewModel {
    private final String title;
    private final File file;
    private final RingtoneType type;

    public final String getTitle() {
        return this.title;
    }

    public final File getFile() {
        return this.file;
    }

    public CurrentUsingAudioItemCell(String title, File file, RingtoneType type) {
        super(0L, 1, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.title = title;
        this.file = file;
        this.type = type;
    }
}
