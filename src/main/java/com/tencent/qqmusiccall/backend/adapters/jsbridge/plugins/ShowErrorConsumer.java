/*
 * Error callback for the add-to-favourites request: it shows a toast built from a readable
 * explanation of the failure.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;

final class ShowErrorConsumer<T> implements Consumer<Throwable> {
    public static final ShowErrorConsumer INSTANCE = new ShowErrorConsumer<>();

    @Override
    public void accept(Throwable it) {
        showError(it);
    }

    public final void showError(Throwable $receiver) {
        StringBuilder builder = new StringBuilder().append("");
        // When explainThrowable returns null, the localized message is used instead. If that
        // message is also null, StringBuilder appends the text "null".
        String explanation = ThrowableExplanationKt.explainThrowable($receiver);
        BKToast.show(builder.append(explanation == null ? $receiver.getLocalizedMessage() : explanation).toString(),
                false, 2, null);
    }

    private ShowErrorConsumer() {
        super();
    }
}
