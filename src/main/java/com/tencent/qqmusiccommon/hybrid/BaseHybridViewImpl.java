package com.tencent.qqmusiccommon.hybrid;

import android.view.View;

/**
 * One way of showing a hybrid page inside a HybridView (the Hippy engine's, DefaultHybridViewImpl): its view, once
 * made, and the host's lifecycle handed on. Written from HybridView, its caller.
 */
public abstract class BaseHybridViewImpl {
    public abstract View getImplView();

    public abstract void onCreate();

    public abstract void onCreateView();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void refresh();
}
