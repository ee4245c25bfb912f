package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.os.Bundle;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.portal.route.PortalRoute;
import com.tencent.qqmusic.gfe.common.usecase.UseCaseResult;
import com.tencent.qqmusic.gfe.hybridview.HybridView;
import com.tencent.qqmusic.gfe.hybridview.HybridViewCallback;
import com.tencent.qqmusic.gfe.hybridview.HybridViewEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The full-screen hybrid page (written from its caller, the user page's task centre): the dialog's HybridView
 * (HybridViewDialogActivity) over the whole screen, from the same entry extras (hippyEntry, hippyDebug, hippyParams).
 */
@PortalRoute(url = "portal://call/hybrid")
public final class HybridViewActivity extends BaseActivity implements HybridViewCallback {
    private HybridView hybridView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        HybridViewEntry entry = extras != null ? HybridViewEntryKt.toHybridViewEntry(extras) : new HybridViewEntry();
        hybridView = new HybridView(this);
        setContentView(hybridView);
        hybridView.initialize(entry, false, this);
        hybridView.onCreate();
        hybridView.onCreateView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        hybridView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hybridView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hybridView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hybridView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hybridView.onDestroy();
    }

    @Override
    public void onViewLoading() {
    }

    @Override
    public void onViewDisplay() {
    }

    @Override
    public void onViewError(int code, String message, boolean canReload) {
        finish();
    }

    @Override
    public void postAPI(String method, Bundle params, Function1<? super UseCaseResult, Unit> callback) {
        if (method.equals("frame.close")) {
            finish();
            callback.invoke(new UseCaseResult(true, null, null, 0, null));
        } else {
            callback.invoke(new UseCaseResult(false, null, null, 1, "unsupported method " + method));
        }
    }
}
