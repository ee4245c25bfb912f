/*
 * Hosts the one app-wide FlutterView in whichever instance calls attach, and tells the engine
 * whether the app is resumed or inactive. deactivate can cover the container with a bitmap of the
 * last Flutter frame, which the next attach removes after 600 ms. Route requests and back presses
 * go through the app's NavigatorBridge.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqmusiccall.App;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleFlutterView extends FrameLayout {
    public static final Companion Companion = new Companion();
    /**
     * Set once the shared view is created and never reset, so later attaches reuse that view.
     */
    private static boolean flutterViewCreated;
    // One FlutterView is shared by every SingleFlutterView and moved between them.
    private static FlutterView sharedFlutterView;
    private FlutterView currentView;
    /**
     * Holds the pending placeholder-removal timer; cleared on each attach and deactivate.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Host host;
    /**
     * The snapshot ImageView while shown, otherwise null.
     */
    private View placeholderView;

    public interface Host {
        void onNavigateBack();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SingleFlutterView(Context context) {
        super(context);
    }

    private final FlutterEngine getEngine() {
        return App.Companion.get().getFlutterEngine();
    }

    public final void attach(Host host) {
        // Cancels a timer from an earlier attach before scheduling a new one.
        this.disposable.clear();
        // Drop the snapshot placeholder shortly after the Flutter view is shown again.
        this.disposable.add(Completable.timer(600L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        SingleFlutterView.this.removePlaceholder();
                    }
                })).subscribe());
        FlutterView shared = sharedFlutterView;
        ViewParent parent = shared != null ? shared.getParent() : null;
        // Already hosting the shared view: only resume the engine, keeping the earlier host.
        if (Intrinsics.areEqual(parent, this)) {
            getEngine().getLifecycleChannel().appIsResumed();
            return;
        }
        this.host = host;
        FlutterView flutterView;
        // Built and bound to the engine only on the first attach of any instance.
        if (flutterViewCreated) {
            flutterView = sharedFlutterView;
        } else {
            AppFlutterView createdView = new AppFlutterView(getContext());
            createdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            createdView.attachToFlutterEngine(getEngine());
            flutterView = createdView;
            sharedFlutterView = flutterView;
            flutterViewCreated = true;
        }
        if (!Intrinsics.areEqual(flutterView.getParent(), this)) {
            // A view can have only one parent, so it is first removed from its previous container.
            ViewParent parent2 = flutterView.getParent();
            if (!(parent2 instanceof ViewGroup)) {
                parent2 = null;
            }
            ViewGroup viewGroup = (ViewGroup) parent2;
            if (viewGroup != null) {
                viewGroup.removeView((View) flutterView);
            }
            // Index 0 keeps it beneath a placeholder already shown here.
            addView((View) flutterView, 0);
        }
        this.currentView = flutterView;
    }

    public final void deactivate(boolean withPlaceholder) {
        // Stops a pending removal so an old timer cannot take away a freshly shown placeholder.
        this.disposable.clear();
        if (withPlaceholder) {
            showPlaceholder();
        }
        getEngine().getLifecycleChannel().appIsInactive();
    }

    public final Completable initiateRoute(String route) {
        // Retries without limit on any failure, e.g. when Dart has not yet handled initiateRoute,
        // resending the call each time.
        Completable completable = App.Companion.get().getFlutterContext().getNavigatorBridge().initiateRoute(route).retry(RetryAlwaysPredicate.INSTANCE);
        return completable;
    }

    public final boolean onBackPressed() {
        // Pops only above one Flutter route: a count of 2 pops and returns true, while a count of
        // 1 returns false so the caller handles back itself.
        boolean z = App.Companion.get().getFlutterContext().getNavigatorBridge().getStackCount() > 1;
        if (z) {
            getEngine().getNavigationChannel().popRoute();
        }
        return z;
    }

    public final void removePlaceholder() {
        View view = this.placeholderView;
        if (view != null) {
            removeView(view);
        }
        this.placeholderView = null;
    }

    private final void showPlaceholder() {
        // At most one placeholder at a time; createPlaceholderView stores it in placeholderView.
        if (this.placeholderView == null) {
            View createPlaceholderView = createPlaceholderView();
            if (createPlaceholderView != null) {
                // Added last, so it draws above the Flutter view at index 0.
                addView((View) createPlaceholderView);
            }
        }
    }

    // Builds an image of the last rendered Flutter frame, or null if there is none.
    private final ImageView createPlaceholderView() {
        FlutterRenderer renderer = getEngine().getRenderer();
        Bitmap bitmap = renderer.getBitmap();
        // A recycled bitmap cannot be drawn, so it counts as no frame.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setImageBitmap(bitmap);
        this.placeholderView = (View) imageView;
        return imageView;
    }
}
