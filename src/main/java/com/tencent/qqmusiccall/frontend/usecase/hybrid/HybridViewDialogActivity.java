/*
 * Hosts a HybridView that fills a dialog-style activity, and closes the activity when the page
 * asks or fails. onCreate builds a HybridViewEntry from the launch intent's extras, or uses a
 * default one. It then attaches a new HybridView to the webviewContainer frame, initializes it
 * with this activity as its callback, and runs its create steps. Each later lifecycle method
 * forwards to the view after the superclass call. As the callback, the activity shows the
 * container once the page displays, finishes on any load error and answers page API calls,
 * handling only "frame.close". The entry, hybridView and webViewContainer fields are assigned in
 * onCreate, and their getters throw if they are read while still null.
 */
package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.blackkey.backend.usecases.statistics.path.UseCase;
import com.tencent.blackkey.frontend.adapters.viewmodel.SingleLiveEvent;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.viewmodel.FunctionInvoker;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IFunc;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;
import com.tencent.qqmusic.gfe.hybridview.HybridView;
import com.tencent.qqmusic.gfe.hybridview.HybridViewCallback;
import com.tencent.qqmusic.gfe.hybridview.HybridViewEntry;
import com.tencent.qqmusiccall.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@UseCase(id = 4002)
@PortalRoute(url = "portal://call/hybridDialog")
@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/HybridViewDialogActivity;", "Lcom/tencent/blackkey/frontend/frameworks/baseactivity/BaseActivity;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/FunctionInvoker;", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewCallback;", "()V", "entry", "Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "getEntry", "()Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;", "setEntry", "(Lcom/tencent/qqmusic/gfe/hybridview/HybridViewEntry;)V", "functionInvoker", "Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IFunc;", "getFunctionInvoker", "()Lcom/tencent/blackkey/frontend/adapters/viewmodel/SingleLiveEvent;", "hybridView", "Lcom/tencent/qqmusic/gfe/hybridview/HybridView;", "getHybridView", "()Lcom/tencent/qqmusic/gfe/hybridview/HybridView;", "setHybridView", "(Lcom/tencent/qqmusic/gfe/hybridview/HybridView;)V", "webViewContainer", "Landroid/widget/FrameLayout;", "getWebViewContainer", "()Landroid/widget/FrameLayout;", "setWebViewContainer", "(Landroid/widget/FrameLayout;)V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onPause", "onResume", "onStart", "onStop", "onViewDisplay", "onViewError", "code", "", "message", "", "canReload", "", "onViewLoading", "postAPI", "method", "params", "callback", "Lkotlin/Function1;", "Lcom/tencent/qqmusic/gfe/common/usecase/UseCaseResult;", "", "Companion", "app_release"})
public final class HybridViewDialogActivity extends BaseActivity implements FunctionInvoker, HybridViewCallback {
    // A lazy cache from view id to view, filled by _$_findCachedViewById and emptied by
    // _$_clearFindViewByIdCache. It stays null until the first lookup.
    private HashMap _$_findViewCache;
    // These public fields back the getters below. They hold null until onCreate assigns them, and
    // reading one through its getter while it is null throws an uninitialized-property exception.
    public HybridViewEntry entry;
    public HybridView hybridView;
    public FrameLayout webViewContainer;
    // Holds IFunc values for the function-invoker contract. getFunctionInvoker hands it out, while
    // invoke dispatches each func against this activity.
    private final SingleLiveEvent<IFunc> functionInvoker = new SingleLiveEvent<>();
    public static final Companion Companion = new Companion(null);

    @Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/hybrid/HybridViewDialogActivity$Companion;", "", "()V", "TAG", "", "app_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void invoke(IFunc func) {
        Intrinsics.checkParameterIsNotNull(func, "func");
        // Delegates to FunctionInvokerHelper with this activity as the target, so the dispatch
        // rules live in the helper rather than here.
        FunctionInvoker.FunctionInvokerHelper.dispatch(this, func);
    }

    public final HybridViewEntry getEntry() {
        HybridViewEntry hybridViewEntry = this.entry;
        if (hybridViewEntry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entry");
        }
        return hybridViewEntry;
    }

    public final void setEntry(HybridViewEntry hybridViewEntry) {
        // Each setter rejects null by throwing, rather than storing it.
        Intrinsics.checkParameterIsNotNull(hybridViewEntry, "<set-?>");
        this.entry = hybridViewEntry;
    }

    public final FrameLayout getWebViewContainer() {
        FrameLayout frameLayout = this.webViewContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
        }
        return frameLayout;
    }

    public final void setWebViewContainer(FrameLayout frameLayout) {
        Intrinsics.checkParameterIsNotNull(frameLayout, "<set-?>");
        this.webViewContainer = frameLayout;
    }

    public final HybridView getHybridView() {
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        return hybridView;
    }

    public final void setHybridView(HybridView hybridView) {
        Intrinsics.checkParameterIsNotNull(hybridView, "<set-?>");
        this.hybridView = hybridView;
    }

    @Override
    public SingleLiveEvent<IFunc> getFunctionInvoker() {
        return this.functionInvoker;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hybrid_view_dialog_activity);
        // The class loader is set before getExtras below unparcels the bundle, so values in the
        // extras that need HybridViewEntry's class loader can be resolved.
        getIntent().setExtrasClassLoader(HybridViewEntry.class.getClassLoader());
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // With no extras, or a null result from the conversion, a default HybridViewEntry is used,
        // so the steps below always have an entry.
        HybridViewEntry hybridViewEntry = extras != null ? HybridViewEntryKt.toHybridViewEntry(extras) : null;
        if (hybridViewEntry == null) {
            hybridViewEntry = new HybridViewEntry();
        }
        this.entry = hybridViewEntry;
        // Registration happens after the entry is ready and before the view is built, with this
        // activity passed as both arguments.
        registerFunctionInvoker(this, this);
        // setContentView above must run first, or findViewById would not find webviewContainer in
        // this activity's layout.
        View findViewById = findViewById(R.id.webviewContainer);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "");
        this.webViewContainer = (FrameLayout) findViewById;
        // A fresh HybridView is made on each onCreate and added to the container before its layout
        // params are read below.
        this.hybridView = new HybridView(this);
        FrameLayout frameLayout = this.webViewContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
        }
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        frameLayout.addView(hybridView);
        HybridView hybridView2 = this.hybridView;
        if (hybridView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        HybridView hybridView3 = this.hybridView;
        if (hybridView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        // getLayoutParams is non-null here because addView has already given the child default
        // params. Width and height are then widened to MATCH_PARENT so the view fills the frame.
        ViewGroup.LayoutParams layoutParams = hybridView3.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        hybridView2.setLayoutParams(layoutParams);
        HybridView hybridView4 = this.hybridView;
        if (hybridView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        HybridViewEntry hybridViewEntry2 = this.entry;
        if (hybridViewEntry2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entry");
        }
        // Passes this activity as the HybridViewCallback, the receiver of onViewDisplay,
        // onViewLoading, onViewError and postAPI below. The false, 2 and null arguments go to the
        // default-argument form as given.
        HybridView.initialize$default(hybridView4, hybridViewEntry2, false, this, 2, null);
        HybridView hybridView5 = this.hybridView;
        if (hybridView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        // The view's onCreate and then onCreateView run only after initialize, and both run inside
        // the activity's own onCreate.
        hybridView5.onCreate();
        HybridView hybridView6 = this.hybridView;
        if (hybridView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView6.onCreateView();
    }

    @Override
    protected void onDestroy() {
        // If onCreate stopped before hybridView was assigned, the null check here throws during
        // destroy.
        super.onDestroy();
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView.onDestroy();
    }

    @Override
    protected void onPause() {
        // Asks for no transition animation as the activity leaves the foreground. This runs before
        // super.onPause and before the view is paused.
        overridePendingTransition(0, 0);
        super.onPause();
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView.onPause();
    }

    @Override
    protected void onResume() {
        // Like onStart and onStop, this calls the superclass first and then the HybridView method
        // of the same name.
        super.onResume();
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HybridView hybridView = this.hybridView;
        if (hybridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hybridView");
        }
        hybridView.onStop();
    }

    @Override
    public void onViewDisplay() {
        FrameLayout frameLayout = this.webViewContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
        }
        // Shows the container once the page reports that it is displayed. onViewLoading below
        // leaves visibility as it is.
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewLoading() {
    }

    @Override
    public void onViewError(int code, String message, boolean canReload) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Any error closes the activity, whatever the code, even when canReload is true.
        finish();
    }

    @Override
    public void postAPI(String method, Bundle params, Function1<? super UseCaseResult, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // A method is handled only when both the hash check and equals pass, that is, for
        // "frame.close". The activity is finished first, and then the callback gets a success
        // result.
        if (method.hashCode() == -1214517705 && method.equals("frame.close")) {
            finish();
            callback.invoke(new UseCaseResult(true, null, null, 0, null));
        } else {
            // Any other method, for example "share", gets a failed result with the text
            // "unsupported method share", and the activity stays open.
            callback.invoke(new UseCaseResult(false, null, null, 1, "unsupported method " + method));
        }
    }

    // After clearing, later cached lookups call findViewById again.
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A miss, or a cached null, triggers a fresh findViewById. The result is stored even when
        // it is null, so an id absent from the layout is looked up again on every call.
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
