package com.tencent.blackkey.frontend.helpers.fragment;

import androidx.fragment.app.Fragment;

import com.tencent.blackkey.frontend.frameworks.baseactivity.FragmentPlugin;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

@Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u000f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016J\u0010\u0010\u0010\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0005H\u0016R\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u00058F\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0011", d2 = {"Lcom/tencent/blackkey/frontend/utils/fragment/CurrentFragmentPlugin;", "Lcom/tencent/blackkey/frontend/utils/fragment/FragmentPlugin$FragmentLifeCycleListener;", "()V", "_currentStartedActivity", "Ljava/lang/ref/WeakReference;", "Landroidx/fragment/app/Fragment;", "currentStartedActivity", "getCurrentStartedActivity", "()Landroidx/fragment/app/Fragment;", "onCreate", "", "activity", "onDestroy", "onPause", "onResume", "onStart", "onStop", "tools-fragment_release"})
public final class CurrentFragmentTracker implements FragmentPlugin.FragmentLifeCycleListener {
    private WeakReference<Fragment> startedFragmentRef;

    public final Fragment getCurrentStartedFragment() {
        WeakReference weakReference = this.startedFragmentRef;
        return weakReference != null ? (Fragment) weakReference.get() : null;
    }

    @Override
    public void onCreate(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (activity.isVisible() && activity.getUserVisibleHint()) {
            WeakReference weakReference = this.startedFragmentRef;
            if (weakReference != null) {
                weakReference.clear();
            }
            this.startedFragmentRef = new WeakReference(activity);
        }
    }

    @Override
    public void onStart(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onStop(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onDestroy(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        WeakReference weakReference = this.startedFragmentRef;
        if (Intrinsics.areEqual(activity, weakReference != null ? (Fragment) weakReference.get() : null)) {
            weakReference = this.startedFragmentRef;
            if (weakReference != null) {
                weakReference.clear();
            }
            this.startedFragmentRef = (WeakReference) null;
        }
    }

    @Override
    public void onResume(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (activity.getView() != null && !activity.isHidden() && activity.getUserVisibleHint()) {
            WeakReference weakReference = this.startedFragmentRef;
            if (weakReference != null) {
                weakReference.clear();
            }
            this.startedFragmentRef = new WeakReference(activity);
        }
    }

    @Override
    public void onPause(Fragment activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
