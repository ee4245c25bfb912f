package com.tencent.blackkey.frontend.frameworks.datahint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a list's load state over it: a progress while loading, nothing once loaded.
 */
public class LoadStateView extends FrameLayout {
    /**
     * A list's load state.
     */
    public abstract static class LoadState {
        public static final class Loading extends LoadState {
            public static final Loading INSTANCE = new Loading();

            private Loading() {
            }
        }

        public static final class Success extends LoadState {
            public static final Success INSTANCE = new Success();

            private Success() {
            }
        }
    }

    private final ProgressBar progress;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setLoadState(LoadState.Success.INSTANCE);
    }

    public void setLoadState(LoadState state) {
        progress.setVisibility(state instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        setVisibility(state instanceof LoadState.Success ? View.GONE : View.VISIBLE);
    }
}
