package com.tencent.blackkey.frontend.frameworks.datahint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.blackkey.apn.restrict.exception.NoNetworkException;
import com.tencent.blackkey.platform.R;

/**
 * Shows a list's load state over it: a progress while loading, a word when it loaded empty, the error view when the
 * load failed (a tap retries: BindingAdapters.setLoadState), nothing once loaded.
 */
public class LoadStateView extends FrameLayout {
    /**
     * A list's load state.
     */
    public abstract static class LoadState {
        public static final class Loading extends LoadState {
            public static final Loading INSTANCE = new Loading();
            public static final Loading LOADING = INSTANCE;

            private Loading() {
            }
        }

        public static final class Success extends LoadState {
            public static final Success INSTANCE = new Success();

            private Success() {
            }
        }

        /** Nothing to show: the list loaded empty. */
        public static final class Empty extends LoadState {
            public final kotlin.jvm.functions.Function0<?> retry;

            public Empty() {
                this((kotlin.jvm.functions.Function0<?>) null);
            }

            public Empty(kotlin.jvm.functions.Function0<?> retry) {
                this.retry = retry;
            }

            // the three texts/icon are left at their defaults (mask 7)
            public Empty(Object title, Object desc, Object icon, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }
        }

        /** The load failed; {@code retry} loads again. */
        public static class Error extends LoadState {
            public final Throwable error;
            public final kotlin.jvm.functions.Function0<?> retry;

            public Error(Throwable error, kotlin.jvm.functions.Function0<?> retry) {
                this.error = error;
                this.retry = retry;
            }

            /** A failure known by its text only. */
            public Error(String message, kotlin.jvm.functions.Function0<?> retry) {
                this(new Exception(message), retry);
            }
        }

        public static final class Failed extends Error {
            public Failed(Throwable error, kotlin.jvm.functions.Function0<?> retry) {
                super(error, retry);
            }
        }

        /** A plain state that shows the view (empty page) without progress. */
        public static class LoadStateImpl extends LoadState {
        }

        public static final class LoadStatePreset {
            public static final LoadState SUCCESS = Success.INSTANCE;
            public static final LoadState NORMAL = Success.INSTANCE;
        }
    }

    private final ProgressBar progress;
    private final TextView empty;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        empty = new TextView(context);
        empty.setText(R.string.load_state_empty);
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setLoadState(LoadState.Success.INSTANCE);
    }

    private LoadState loadState;

    public LoadState getLoadState() {
        return loadState;
    }

    public void setLoadState(LoadState state) {
        loadState = state;
        progress.setVisibility(state instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        empty.setVisibility(state instanceof LoadState.Empty ? View.VISIBLE : View.GONE);
        showError(state);
        setVisibility(state instanceof LoadState.Success ? View.GONE : View.VISIBLE);
    }

    public void setState(LoadState state) {
        setLoadState(state);
    }

    private View errorView;

    /**
     * The error state shows the error view, made from the layout load_state_default_error at the first error (where
     * the app gives its own view, LoadErrorStateView), and tells it what went wrong.
     */
    private void showError(LoadState state) {
        if (errorView == null && state instanceof LoadState.Error) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.load_state_default_error, this, false);
            addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(state instanceof LoadState.Error ? View.VISIBLE : View.GONE);
        }
        if (state instanceof LoadState.Error && errorView instanceof ILoadStateErrorView) {
            Throwable error = ((LoadState.Error) state).error;
            ((ILoadStateErrorView) errorView).setError(new Message(error), error);
        }
    }

    /** What an error view is told of an error: whether the device has no network. */
    public static final class Message {
        private final boolean networkError;

        public Message(Throwable error) {
            this.networkError = error instanceof NoNetworkException;
        }

        public boolean isNetworkError() {
            return networkError;
        }
    }
}
