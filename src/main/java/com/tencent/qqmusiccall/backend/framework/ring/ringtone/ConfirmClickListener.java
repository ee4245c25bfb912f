package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import io.reactivex.disposables.CompositeDisposable;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004\u00a8\u0006\u0005"}, d2 = {"<anonymous>", "", "dialog", "Lcom/afollestad/materialdialogs/MaterialDialog;", "invoke", "com/tencent/qqmusiccall/backend/framework/ring/utils/RingtoneUtil$showCustomRingNameDialog$1$2"})
final class ConfirmClickListener extends Lambda implements Function1 {
    final CharSequence oldName;
    final CompositeDisposable disposables;
    final long id;
    final String dialogTitle;
    final Function1<? super String, Unit> proceed;
    
    public final void submitInput(@org.jetbrains.annotations.NotNull()
    com.afollestad.materialdialogs.MaterialDialog dialog) {
        String name = com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(dialog).getText().toString();
        proceed.invoke(name);
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object dialog) {
        submitInput((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
    
    ConfirmClickListener(java.lang.CharSequence oldName, io.reactivex.disposables.CompositeDisposable disposables, long id, java.lang.String dialogTitle, kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> proceed) {
        super(1);
        this.oldName = oldName;
        this.disposables = disposables;
        this.id = id;
        this.dialogTitle = dialogTitle;
        this.proceed = proceed;
    }
}
