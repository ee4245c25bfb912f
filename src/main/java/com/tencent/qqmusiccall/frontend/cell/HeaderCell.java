package com.tencent.qqmusiccall.frontend.cell;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R&\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00038G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\u0004\u00a8\u0006\t", d2 = {"Lcom/tencent/qqmusiccall/frontend/frameworks/cell/HeaderCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "title", "", "(Ljava/lang/String;)V", "value", "getTitle", "()Ljava/lang/String;", "setTitle", "app_release"})
public final class HeaderCell extends IItemViewModel {
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if (!Intrinsics.areEqual(this.title, value)) {
            this.title = value;
            notifyPropertyChanged(20);
        }
    }
}
