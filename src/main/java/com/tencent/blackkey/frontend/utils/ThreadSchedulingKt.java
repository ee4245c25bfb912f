package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.os.Looper;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u001a\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0004\u001a\u00020\u0005\u001a\u001e\u0010\0\u001a\u00020\u00012\b\b\u0002\u0010\u0006\u001a\u00020\u00072\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\t0\b\u001a*\u0010\n\u001a\u00020\t2\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\b\u0002\u0010\u0006\u001a\u00020\u00072\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a8\u0006\r", d2 = {"background", "Lio/reactivex/disposables/Disposable;", "scheduler", "Lio/reactivex/Scheduler;", "block", "Lio/reactivex/functions/Action;", "delay", "", "Lkotlin/Function0;", "", "ui", "context", "Landroid/content/Context;", "platform_release"})
public final class ThreadSchedulingKt {
    public static void runOnUi$default(Context context, long delay, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = (Context) null;
        }
        if ((mask & 2) != 0) {
            delay = 0;
        }
        runOnUi(context, delay, block);
    }

    public static final void runOnUi(Context context, long delay, Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper()) && delay == 0) {
            block.invoke();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).getMainHandler().postDelayed((Runnable) new FunctionRunnable(block), delay);
        } else {
            HandlerHolder.INSTANCE.getHandler().postDelayed((Runnable) new FunctionRunnable(block), delay);
        }
    }

    public static Disposable runInBackground$default(long delay, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delay = 0;
        }
        return runInBackground(delay, block);
    }

    public static final Disposable runInBackground(long delay, final Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        Disposable disposable = Completable.timer(delay, TimeUnit.MILLISECONDS).andThen(new io.reactivex.CompletableSource() {
            @Override
            public final void subscribe(io.reactivex.CompletableObserver it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                it.onSubscribe(io.reactivex.disposables.Disposables.empty());
                block.invoke();
                it.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(disposable, "Completable.timer(delay,\u2026n())\n        .subscribe()");
        return disposable;
    }
}
