/*
 * Handles a web page's request to delete the account. invoke builds a Single that first asks for
 * confirmation through ConfirmDialogSubscriber and, only when the answer is true, runs
 * DeleteAccountUseCase through the app's use-case handler. The confirm, cancel and dismiss
 * callbacks share one emitter, so the first of them to fire decides the answer. After a successful
 * request or a declined prompt, the page receives the empty data object. A failed request shows an
 * error dialog and the error still reaches the subscriber.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.plugin.deleteaccount;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.blackkey.backend.frameworks.jsbridge.ActionWebViewPlugin;
import com.tencent.blackkey.frontend.usecases.login.DeleteAccountUseCase;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

/**
 * Asks the user to confirm and then submits the account deletion request.
 */
public final class DeleteAccountPlugin implements ActionWebViewPlugin.IAction {

    @Override
    public Single<JSONObject> invoke(final ActionWebViewPlugin host, final String callback, final String... args) {
        // Single.create is lazy, so the dialog only appears when the caller subscribes, and the
        // request is chained after the user's answer.
        return Single.create(new ConfirmDialogSubscriber(host))
                .flatMap((confirmed) -> {
                    // A false answer short-circuits to the empty data without making any request,
                    // so cancelling never contacts the backend.
                    return confirmed
                            ? AppContext.Companion.getInstance().getUseCaseHandler()
                            .execute(new DeleteAccountUseCase(), new DeleteAccountUseCase.Request())
                            .map(ResponseToJsonMapper.INSTANCE)
                            .doOnSuccess((__) -> showSuccessToast())
                            .doOnError((err) -> {ErrorDialog.INSTANCE.show("注销失败", (Throwable) err, "", true);})
                            : Single.just(ActionWebViewPlugin.companion.getEmptyData());
                });
    }

    /**
     * Resolves true only from the confirm button; the cancel button, a dismissal or a missing
     * Activity all resolve false.
     */
    private static class ConfirmDialogSubscriber implements SingleOnSubscribe<Boolean> {

        private final ActionWebViewPlugin plugin;

        ConfirmDialogSubscriber(ActionWebViewPlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public final void subscribe(SingleEmitter<Boolean> emitter) {
            final Activity activity = plugin.getMRuntime().getActivity();
            // Without an Activity there is nowhere to show the dialog, so the user gets a toast
            // and the Single resolves false rather than never completing.
            if (activity == null) {
                BKToast.show("请在页面中调用", false, 2, null);
                emitter.onSuccess(false);
            } else {
                final MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.message(null, "确定提交注销账号申请？", null);
                dialog.positiveButton(null, "确定", new DeleteAccountPlugin.ConfirmDialogSubscriber.ConfirmClickCallback(emitter));
                dialog.negativeButton(null, "取消", new DeleteAccountPlugin.ConfirmDialogSubscriber.CancelClickCallback(emitter));
                // Blocking outside touches leaves the buttons and other dismissals as the only
                // ways to answer.
                dialog.cancelOnTouchOutside(false);
                // If dismissal also follows a button press, the button's value has already been
                // emitted, and the SingleEmitter ignores the later onSuccess, so a confirm is not
                // overwritten by false.
                com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt.onDismiss(dialog, new DeleteAccountPlugin.ConfirmDialogSubscriber.DismissCallback(emitter));
                dialog.show();
            }
        }

        /**
         * Adapts the Kotlin one-argument click callback that MaterialDialog calls with the dialog
         * itself into a true emission.
         */
        private static class ConfirmClickCallback extends Lambda implements Function1 {

            private final SingleEmitter<Boolean> emitter;

            @Override
            public Object invoke(Object o) {
                onConfirmed((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void onConfirmed(MaterialDialog it) {
                this.emitter.onSuccess(true);
            }

            ConfirmClickCallback(SingleEmitter<Boolean> emitter) {
                // Arity 1 matches the single dialog argument passed to invoke.
                super(1);
                this.emitter = emitter;
            }
        }

        private static class CancelClickCallback extends Lambda implements Function1 {

            private final SingleEmitter<Boolean> emitter;

            @Override
            public Object invoke(Object o) {
                onCancelled((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void onCancelled(MaterialDialog it) {
                this.emitter.onSuccess(false);
            }

            CancelClickCallback(SingleEmitter<Boolean> emitter) {
                super(1);
                this.emitter = emitter;
            }
        }

        /**
         * Catches every remaining way the dialog can close and treats it as a refusal.
         */
        private static class DismissCallback extends Lambda implements Function1 {

            private final SingleEmitter<Boolean> emitter;

            @Override
            public Object invoke(Object o) {
                onDismissed((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void onDismissed(MaterialDialog it) {
                this.emitter.onSuccess(false);
            }

            DismissCallback(SingleEmitter<Boolean> emitter) {
                super(1);
                this.emitter = emitter;
            }
        }
    }

    /**
     * Used as the RxJava map step; it discards the use-case response and returns the empty data
     * object.
     */
    private static class ResponseToJsonMapper<T, R> implements Function {

        /**
         * Stateless, so one shared instance serves every call.
         */
        static final ResponseToJsonMapper INSTANCE = new ResponseToJsonMapper();

        final JSONObject toJson(DeleteAccountUseCase.Response it) {
            return ActionWebViewPlugin.companion.getEmptyData();
        }

        @Override
        public Object apply(Object o) {
            return toJson((DeleteAccountUseCase.Response) o);
        }
    }

    /**
     * Runs in doOnSuccess, so the toast appears only after the deletion request succeeds and
     * before the result is passed on.
     */
    private static void showSuccessToast() {
        BKToast.show("提交成功！请耐心等待审核", false, 2, null);
    }
}
