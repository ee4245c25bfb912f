/*
 * Reports a failed recommendation request as an RxJava error consumer. The single shared instance
 * first logs the Throwable under the SearchViewModel tag with a fixed message. It then shows a
 * short toast whose text is a fixed prefix followed by an explanation of the error.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.json.StringCombineKt;
import com.tencent.blackkey.frontend.utils.ThrowableExplanationKt;
import com.tencent.blackkey.frontend.widget.BKToast;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class RecommendRingtoneErrorHandler<T> implements Consumer<Throwable> {
    public static final RecommendRingtoneErrorHandler instance = new RecommendRingtoneErrorHandler();

    RecommendRingtoneErrorHandler() {
    }

    @Override
    public final void accept(Throwable it) {
        showRecommendError(it);
    }

    public final void showRecommendError(Throwable it) {
        AppLogger.INSTANCE.error("SearchViewModel", it, "failed to get recommend ringtone");
        StringBuilder sb = new StringBuilder();
        String t = "无法获取推荐铃声";
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // explainThrowable turns the error into text, decorate wraps that text in parentheses, and
        // the result is appended directly after the fixed prefix.
        sb.append(t + StringCombineKt.decorate(ThrowableExplanationKt.explainThrowable(it), "(", ")"));
        BKToast.show(sb.toString(), false, 2, null);
    }
}
