/*
 * Bridge action that asks for confirmation before submitting an account deletion request. A
 * Single.create block builds dialog on the host activity and shows it when subscribed. It emits
 * the Boolean from whichever registered callback fires first. flatMap turns true into a run of
 * DeleteAccountUseCase and false into an immediate empty result. Either way, success reaches the
 * page as emptyJson, while use-case errors show an error dialog and then pass on to the host's
 * error handling.
 */
package com.tencent.blackkey.backend.usecases.jsbridge.plugin.deleteaccount;

import android.content.Context;

import com.afollestad.materialdialogs.b_2;
import com.tencent.blackkey.backend.usecases.jsbridge.plugin.BkBaseWebViewPlugin;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.frontend.usecases.login.DeleteAccountUseCase;
import com.tencent.blackkey.frontend.widget.BkToast;
import com.tencent.blackkey.frontend.widget.ErrorDialogManager;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.json.JSONObject;

public final class DeleteAccountAction implements BkBaseWebViewPlugin.IAction {

    @Override
    public Single<JSONObject> invoke(BkBaseWebViewPlugin host, String callback, String... data) {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(data, "args");

        // Single.create is cold: this block runs on each subscription, so every subscribe shows a
        // new prompt.
        Single result = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(SingleEmitter<Boolean> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");

                // The activity comes from the host's runtime and is cast to Context; nothing is
                // built until the host's invokeAction subscribes.
                Object context = host.mRuntime.getActivity();
                Intrinsics.checkExpressionValueIsNotNull(context, "host.mRuntime.activity");
                b_2 dialog = new b_2((Context) context, null, 2, null);
                b_2.a(dialog, null, "确定提交注销账号申请？", null, 5, null);
                // A SingleEmitter delivers only the first onSuccess; this callback emits true and
                // the next two emit false, so whichever fires first decides the outcome.
                b_2.b(dialog, null, "确定", new kotlin.jvm.functions.Function1() {
                    @Override
                    public Object invoke(Object o) {
                        b_2 it = (b_2) o;
                        Intrinsics.checkParameterIsNotNull(it, "it");

                        emitter.onSuccess(true);

                        return Unit.INSTANCE;
                    }
                }, 1, null);
                b_2.c(dialog, null, "取消", new kotlin.jvm.functions.Function1() {
                    @Override
                    public Object invoke(Object o) {
                        b_2 it = (b_2) o;
                        Intrinsics.checkParameterIsNotNull(it, "it");

                        emitter.onSuccess(false);
                        return Unit.INSTANCE;
                    }
                }, 1, null);
                dialog.aH(false);
                // Third registered callback; it emits false, so it counts the same as the second.
                com.afollestad.materialdialogs.b.a_2.a(dialog, new kotlin.jvm.functions.Function1() {
                    @Override
                    public Object invoke(Object o) {
                        b_2 it = (b_2) o;
                        Intrinsics.checkParameterIsNotNull(it, "it");

                        emitter.onSuccess(false);

                        return Unit.INSTANCE;
                    }
                });
                dialog.show();
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Boolean it = (Boolean) o;
                Intrinsics.checkParameterIsNotNull(it, "it");

                // true runs the deletion use case through the app's UseCaseHandler; false skips it
                // and emits emptyJson, so in both cases the page receives code 0 with empty data.
                return it.booleanValue() ? AppContext.Companion.getInstance().getUseCaseHandler()
                        .execute((SingleUseCase) new DeleteAccountUseCase(),
                                (RequestValue) new DeleteAccountUseCase.DeleteAccountRequest())
                        .map(new Function() {
                            @Override
                            public Object apply(Object o) {
                                DeleteAccountUseCase.DeleteAccountResponse it = (DeleteAccountUseCase.DeleteAccountResponse) o;
                                Intrinsics.checkParameterIsNotNull(it, "it");

                                // The response content is discarded; only emptyJson reaches the
                                // page.
                                return BkBaseWebViewPlugin.Companion.getEmptyJson();
                            }
                        })
                        .doOnSuccess(new Consumer<Object>() {

                            @Override
                            public void accept(Object it) {

                                // Runs only after the use case succeeds, and before the host sends
                                // its callback.
                                BkToast.show("提交成功！请耐心等待审核", false, 2, null);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable it) {

                                // The error still flows downstream after the dialog, so the host's
                                // handleError also sends the page code 1, or the exception's own
                                // code if it is a PluginException.
                                ErrorDialogManager errorDialogManager = ErrorDialogManager.instance;
                                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                                ErrorDialogManager.showError(errorDialogManager, "注销失败", it, null, false, 12, null);
                            }
                        })
                        : Single.just(BkBaseWebViewPlugin.Companion.getEmptyJson());
            }
        });
        // result is the whole chain, so each subscription repeats the prompt and, on true, the
        // request.
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.create<Boolean> {\u2026)\n            }\n        }");
        return result;
    }
}
