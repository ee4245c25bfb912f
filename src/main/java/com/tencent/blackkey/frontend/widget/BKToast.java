/*
 * Shows a short text toast from any thread. Each show overload ends in show(String, boolean),
 * which logs the text and then calls doShow directly when already on the main looper, or wraps the
 * call in a ShowAction lambda handed to runOnUi otherwise. doShow cancels the toast stored in
 * toastDelegate, can skip showing when no started activity exists, and builds the toast on the
 * current activity or, failing that, the application context. The new toast is stored back through
 * the delegate, keyed by properties[0], so the next call can cancel it.
 */
package com.tencent.blackkey.frontend.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin;
import com.tencent.blackkey.common.utils.delegate.WeakReferenceDelegate;
import com.tencent.blackkey.common.utils.delegate.WeakReferenceDelegateKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class BKToast {
    /**
     * Holds the property reference that getToast and setToast pass to toastDelegate as the key for
     * the stored toast.
     */
    static final /* synthetic */ KProperty[] properties;
    public static final BKToast INSTANCE;
    private static String TAG;
    private static final WeakReferenceDelegate toastDelegate;

    static {
        properties = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BKToast.class), "toast", "getToast()Landroid/widget/Toast;"))};
    }

    private BKToast() {
    }

    static {

        INSTANCE = new BKToast();
        TAG = "BKToast";
        toastDelegate = WeakReferenceDelegateKt.weakReference();
    }

    /**
     * Bit 2 of flag forces onlyInActivity to false: flag=2 shows even without an activity, flag=0
     * keeps the caller's value; obj is not used.
     */
    public static void show(String tips, boolean onlyInActivity, int flag, Object obj) {

        if ((flag & 2) != 0) {
            onlyInActivity = false;
        }
        show(tips, onlyInActivity);
    }

    public static void show(String tips) {
        show(tips, false);
    }

    public static void showToast(String tips) {
        show(tips, false);
    }

    public static final void show(final String tips, final boolean onlyInActivity) {
        AppLogger.INSTANCE.d(TAG, "[show] tips=%s", tips);
        // Comparing loopers picks the direct path only on the main thread; other threads post the
        // same doShow call through runOnUi.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            INSTANCE.doShow(onlyInActivity, tips);
        } else {

            final class ShowAction extends Lambda implements Function0 {
                ShowAction() {
                    super(0);
                }

                public final void runShow() {
                    BKToast.INSTANCE.doShow(onlyInActivity, tips);
                }

                public Object invoke() {
                    runShow();
                    return Unit.INSTANCE;
                }
            }

            ThreadSchedulingKt.runOnUi(null, 0L, (new ShowAction()));
        }
    }

    private final void doShow(boolean onlyInActivity, String tips) {
        // Cancelling first means a fast series of calls leaves only the latest message on screen.
        Toast toast2 = getToast();
        if (null != toast2) {
            toast2.cancel();
        }
        // With onlyInActivity set and no started activity, it returns after logging, but the
        // earlier toast has already been cancelled.
        if (onlyInActivity && CurrentActivityPlugin.instance.getCurrentStartedActivity() == null) {
            AppLogger.INSTANCE.i(TAG, "[doShow] onlyInActivity is true but not activity");
            return;
        }
        ContextWrapper activity = CurrentActivityPlugin.instance.getCurrentStartedActivity();
        Context it = (activity != null) ? activity : AppContext.Companion.getContext();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(it, (CharSequence) tips, 0);
        toast.show();
        setToast(toast);
    }

    private final Toast getToast() {
        return (Toast) toastDelegate.getValue(this, properties[0]);
    }

    private final void setToast(Toast toast) {
        toastDelegate.setValue(this, properties[0], toast);
    }
}
