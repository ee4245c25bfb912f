package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "dialog", "Lcom/afollestad/materialdialogs/MaterialDialog;", "invoke"})
final class SelectAllOnShowListener extends Lambda implements Function1 {
    public static final com.tencent.qqmusiccall.backend.framework.ring.ringtone.SelectAllOnShowListener INSTANCE = new SelectAllOnShowListener();
    
    public final void selectAllText(@org.jetbrains.annotations.NotNull()
    com.afollestad.materialdialogs.MaterialDialog dialog) {
        com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(dialog).selectAll();
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object dialog) {
        selectAllText((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    SelectAllOnShowListener() {
        super(1);
    }
}
