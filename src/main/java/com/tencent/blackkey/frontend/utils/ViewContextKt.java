package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\f\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u0002\u001a\f\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u0003\u00a8\u0006\u0004", d2 = {"getActivity",
        "Landroidx/appcompat/app/AppCompatActivity;", "Landroid/content/Context;", "Landroid/view/View;",
        "tools-view_release"})
public final class ViewContextKt {
    public static final AppCompatActivity getActivity(View $this$getActivity) {
        Intrinsics.checkParameterIsNotNull($this$getActivity, "$this$getActivity");
        Context context = $this$getActivity.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "this.context");
        AppCompatActivity activity = findActivity(context);
        if (activity == null) {
            // Fall back to the parent view's context
            ViewParent parent = $this$getActivity.getParent();
            View view = (View) (!(parent instanceof View) ? null : parent);
            if (view != null) {
                activity = getActivity(view);
            } else {
                activity = null;
            }
        }
        return activity;
    }

    public static final AppCompatActivity findActivity(Context $this$getActivity) {
        Intrinsics.checkParameterIsNotNull($this$getActivity, "$this$getActivity");
        Context activity = $this$getActivity;
        while (activity instanceof ContextWrapper) {
            if (activity instanceof AppCompatActivity) {
                return (AppCompatActivity) activity;
            }
            $this$getActivity = ((ContextWrapper) activity).getBaseContext();
            Intrinsics.checkExpressionValueIsNotNull($this$getActivity, "context.baseContext");
            activity = $this$getActivity;
        }
        return null;
    }
}
