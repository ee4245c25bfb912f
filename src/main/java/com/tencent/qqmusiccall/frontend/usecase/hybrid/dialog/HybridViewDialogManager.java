package com.tencent.qqmusiccall.frontend.usecase.hybrid.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.blackkey.backend.frameworks.state.AppState;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.utils.ThreadSchedulingKt;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusic.gfe.hybridview.HybridViewEntry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Metadata(d1 = {"\0?\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0*\u0001\u0006\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0002J\u0010\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u0010\u0010\u0015\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u0012\u0010\u0016\u001a\u00020\u00122\n\b\u0002\u0010\u0017\u001a\u0004\u0018\u00010\fJ\u001e\u0010\u0018\u001a\u00020\u00122\u0006\u0010\u000f\u001a\u00020\u00102\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00120\u001aH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b"}, d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/dialog/HybridViewDialogManager;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "appState", "Lcom/tencent/blackkey/backend/frameworks/application/AppState;", "appStateEventListener", "com/tencent/qqmusiccall/frontend/usecase/hybrid/dialog/HybridViewDialogManager$appStateEventListener$2$1", "getAppStateEventListener", "()Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/dialog/HybridViewDialogManager$appStateEventListener$2$1;", "appStateEventListener$delegate", "Lkotlin/Lazy;", "pendingTask", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "hasAnyDialog", "", "activity", "Lcom/tencent/blackkey/frontend/frameworks/baseactivity/BaseActivity;", "onCreate", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "onDestroy", "runDialogTask", "entry", "runWhenNoDialog", "run", "Lkotlin/Function0;", "app_release"}, mv = {1, 1, 15})
public final class HybridViewDialogManager implements IManager {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HybridViewDialogManager.class), "appStateEventListener", "getAppStateEventListener()Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/dialog/HybridViewDialogManager$appStateEventListener$2$1;"))};
    private AppState appState;
    private final Lazy appStateEventListener$delegate = LazyKt.lazy(() -> new Function1<AppState, Unit>() {
        @Override
        public Unit invoke(AppState state) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            appState = state;
            // A dialog that was held back is shown once the app is in the foreground again
            if (state == AppState.ForegroundRunning && pendingTask != null) {
                runDialogTask$default(HybridViewDialogManager.this, null, 1, null);
            }
            return Unit.INSTANCE;
        }
    });
    @Nullable
    private HybridViewEntry pendingTask;

    private final void runWhenNoDialog(BaseActivity baseActivity, Function0<Unit> function0) {
        if (!hasAnyDialog(baseActivity)) {
            function0.invoke();
            return;
        }
        FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (!hasAnyDialog(baseActivity)) {
                    function0.invoke();
                    baseActivity.getSupportFragmentManager().removeOnBackStackChangedListener(this);
                }
            }
        };
        baseActivity.getSupportFragmentManager().addOnBackStackChangedListener(listener);
    }

    private final boolean hasAnyDialog(BaseActivity baseActivity) {
        FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
        List<Fragment> fragments = supportFragmentManager.getFragments();
        Intrinsics.checkExpressionValueIsNotNull(fragments, "activity.supportFragment\u2026               .fragments");
        if (!CollectionsKt.filterIsInstance(fragments, DialogContentFragment.class).isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@NotNull IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "context");
        this.appState = iModularContext.getTracker2().getAppStateSystem().getCurrentAppState();
        iModularContext.getTracker2().getAppStateSystem().getStateEventDispatcher().addListener(getAppStateEventListener());
    }

    @Override
    public void onDestroy(@NotNull IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "context");
        iModularContext.getTracker2().getAppStateSystem().getStateEventDispatcher().removeListener(getAppStateEventListener());
    }

    // With the lowest bit of the mask set, the pending entry is run instead of the given one
    public static void runDialogTask$default(HybridViewDialogManager hybridViewDialogManager, HybridViewEntry hybridViewEntry, int i, Object obj) {
        if ((i & 1) != 0) {
            hybridViewEntry = hybridViewDialogManager.pendingTask;
        }
        hybridViewDialogManager.runDialogTask(hybridViewEntry);
    }

    public final void runDialogTask(@Nullable HybridViewEntry hybridViewEntry) {
        HybridViewEntry hybridViewEntry2 = hybridViewEntry;
        if (hybridViewEntry2 != null) {
            ThreadSchedulingKt.runOnUi$default(null, 0L, () -> {
                Activity activity = AppContext.companion.getBaseContext().getActivityTracker().getActivity();
                BaseActivity baseActivity = !(activity instanceof BaseActivity) ? null : (BaseActivity) activity;
                if (baseActivity != null && !baseActivity.isFinishing() && appState == AppState.ForegroundRunning
                        && !hasAnyDialog(baseActivity)) {
                    PortalEnvironment.from((Context) baseActivity).url("portal://call/hybridDialog").param("hippyEntry", hybridViewEntry2.getEntryName())
                            .extra("hippyParams", hybridViewEntry2.getParams()).launch();
                    pendingTask = null;
                } else {
                    pendingTask = hybridViewEntry2;
                    // Try again as soon as the dialogs on top of the activity are gone
                    if (baseActivity != null && !baseActivity.isFinishing() && appState == AppState.ForegroundRunning
                            && hasAnyDialog(baseActivity)) {
                        runWhenNoDialog(baseActivity, () -> {
                            runDialogTask$default(HybridViewDialogManager.this, null, 1, null);
                            return Unit.INSTANCE;
                        });
                    }
                }
                return Unit.INSTANCE;
            }, 3, null);
        }
    }

    private final Function1<AppState, Unit> getAppStateEventListener() {
        Lazy lazy = this.appStateEventListener$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Function1<AppState, Unit>) lazy.getValue();
    }
}
