package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Metadata(mv = {1, 1, 15}, d1 = {"\0)\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\r\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004*\u0001\0\b\n\u0018\u00002\u001a\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0001j\u0002`\u0005J\u0019\u0010\u0006\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00022\u0006\u0010\b\u001a\u00020\u0003H\u0096\u0002\u00a8\u0006\t\u00b8\u0006\0"}, d2 = {"com/tencent/qqmusiccall/backend/framework/ring/utils/RingtoneUtil$showCustomRingNameDialog$1$1", "Lkotlin/Function2;", "Lcom/afollestad/materialdialogs/MaterialDialog;", "", "", "Lcom/afollestad/materialdialogs/input/InputCallback;", "invoke", "p1", "p2", "app_release"})
public final class NameInputCallback implements Function2 {
    final CharSequence oldName;
    final CompositeDisposable disposables;
    final long id;
    final String dialogTitle;
    final Function1<? super String, Unit> proceed;
    
    public void submit(@org.jetbrains.annotations.NotNull()
    com.afollestad.materialdialogs.MaterialDialog dialog, @org.jetbrains.annotations.NotNull()
    java.lang.CharSequence input) {
        disposables.add(AppContext.Companion.getInstance().getManager(UserWorkshopManager.class).validateName(id, input.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new NameValidationConsumer(dialog), (Consumer) IgnoreErrorConsumer.INSTANCE));
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object dialog, java.lang.Object input) {
        submit((MaterialDialog) dialog, (CharSequence) input);
        return Unit.INSTANCE;
    }
    
    NameInputCallback(java.lang.CharSequence oldName, io.reactivex.disposables.CompositeDisposable disposables, long id, java.lang.String dialogTitle, kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> proceed) {
        this.oldName = oldName;
        this.disposables = disposables;
        this.id = id;
        this.dialogTitle = dialogTitle;
        this.proceed = proceed;
    }
}
