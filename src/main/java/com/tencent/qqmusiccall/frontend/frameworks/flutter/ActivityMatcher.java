/*
 * Predicate that tests whether a weak activity reference currently points to the activity it was
 * built with, used to remove that activity's entries from a list.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import android.app.Activity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityMatcher extends Lambda implements Function1<WeakReference<Activity>, Boolean> {
    final Activity activity;

    ActivityMatcher(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Boolean invoke(WeakReference<Activity> weakReference) {
        return matches(weakReference);
    }

    public final boolean matches(WeakReference<Activity> weakReference) {
        // A cleared reference gives null, which matches only a null target.
        return Intrinsics.areEqual((Activity) weakReference.get(), this.activity);
    }
}
