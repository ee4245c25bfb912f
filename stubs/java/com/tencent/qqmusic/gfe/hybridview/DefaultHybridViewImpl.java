// Stand-in for the hybrid view's Hippy implementation (com.tencent.qqmusic.gfe.hybridview.DefaultHybridViewImpl):
// Hippy's engine, which would run the page's script and build its views, is served by no registry. It tells the
// HybridView what the engine would: loading, then its root view made (empty: no script runs) and displayed.
package com.tencent.qqmusic.gfe.hybridview;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqmusiccommon.hybrid.BaseHybridViewImpl;

final class DefaultHybridViewImpl extends BaseHybridViewImpl {
    private final HybridView hybridView;
    private View rootView;

    DefaultHybridViewImpl(HybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public View getImplView() {
        return rootView;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCreateView() {
        hybridView.onLoading$hybrid_view_release();
        rootView = new FrameLayout(hybridView.getContext());
        hybridView.onCreateViewDone();
        hybridView.onDisplay$hybrid_view_release();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        rootView = null;
    }

    @Override
    public void refresh() {
    }
}
