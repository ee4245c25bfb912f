package com.tencent.qqmusiccall.backend.framework.ring.ringtone;

import io.reactivex.functions.Consumer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006"}, d2 = {"<anonymous>", "", "it", "Lcom/tencent/qqmusiccall/backend/framework/user/UserWorkshopManager$NameValidation;", "kotlin.jvm.PlatformType", "accept", "com/tencent/qqmusiccall/backend/framework/ring/utils/RingtoneUtil$showCustomRingNameDialog$1$1$invoke$1"})
final class NameValidationConsumer<T> implements Consumer {
    final MaterialDialog dialog;

    @Override
    public void accept(Object o) {
        onValidation((UserWorkshopManager.NameValidation) o);
    }

    // Enables the confirm button only for a valid name and flags duplicates on the input field.
    public final void onValidation(UserWorkshopManager.NameValidation validation) {
        if (validation != null) {
            switch (validation) {
                case Ok:
                    com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, true);
                    break;
                case Blank:
                case TooLong:
                    com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
                    break;
                case Duplicate:
                    com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(dialog).setError((CharSequence) "\u540d\u79f0\u91cd\u590d");
                    com.afollestad.materialdialogs.actions.DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
                    break;
                default:
                    break;
            }
        }
    }

    NameValidationConsumer(MaterialDialog dialog) {
        this.dialog = dialog;
    }
}
