/*
 * A fragment hosting one Flutter view that opens at a route passed in its arguments. newInstance
 * stores the route under "initial_route". onCreateView builds the SingleFlutterView, and onStart
 * attaches it and opens that route only while no route has been reached yet. onStop deactivates
 * the view. navigateTo skips a switch to the route already shown and records currentRoute once the
 * view's setRoute completes. Each constructed fragment registers itself as the companion's weakly
 * held instance. The view field is set only in onCreateView, so the other methods that use it
 * throw if they run before it.
 */
package com.tencent.qqmusiccall.frontend.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.utils.WeakDelegatesKt;
import com.tencent.blackkey.common.utils.WeakReferenceDelegate;
import com.tencent.qqmusiccall.frontend.frameworks.flutter.SingleFlutterView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class InitialRouteFlutterFragment extends Fragment implements SingleFlutterView.Host {
    public static final Companion Companion = new Companion(null);
    /**
     * Backing store for the companion's instance property, read and written through
     * delegatedProperties[0].
     */
    private static final WeakReferenceDelegate logger = WeakDelegatesKt.weakDelegate();
    private HashMap _$_findViewCache;
    /**
     * Empty until a navigateTo completes; onStart uses this emptiness to decide whether to open
     * the initial route, so a restart after onStop keeps the current page.
     */
    private String currentRoute = "";
    private SingleFlutterView singleFlutterView;

    public static final class Companion {
        /**
         * Property descriptor handed to the weak delegate's get and set calls for instance.
         */
        static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/qqmusiccall/frontend/widget/InitialRouteFlutterFragment;"))};

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Arguments are the only way the route reaches the fragment; onStart throws if
         * "initial_route" is missing.
         */
        public final InitialRouteFlutterFragment newInstance(String initialRoute) {
            Intrinsics.checkParameterIsNotNull(initialRoute, "initialRoute");
            InitialRouteFlutterFragment fragment = new InitialRouteFlutterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("initial_route", initialRoute);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Keeps only a weak reference to the most recently created fragment.
        private final void setInstance(InitialRouteFlutterFragment fragment) {
            logger.setValue(this, delegatedProperties[0], fragment);
        }

        /**
         * Returns the fragment last registered by a constructor, as held by the weak delegate.
         */
        public final InitialRouteFlutterFragment getInstance() {
            return (InitialRouteFlutterFragment) logger.getValue(this, delegatedProperties[0]);
        }
    }

    public InitialRouteFlutterFragment() {
        // Every construction, including the no-argument re-creation done by the fragment manager,
        // replaces the companion's instance.
        Companion.setInstance(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // A null container throws, so this fragment has to be added into a parent view.
        if (viewGroup == null) {
            Intrinsics.throwNpe();
        }
        Context context = viewGroup.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "container!!.context");
        SingleFlutterView singleFlutterView = new SingleFlutterView(context);
        this.singleFlutterView = singleFlutterView;
        if (singleFlutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        singleFlutterView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        SingleFlutterView singleFlutterView2 = this.singleFlutterView;
        if (singleFlutterView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        return singleFlutterView2;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        String initialRoute = arguments.getString("initial_route");
        if (initialRoute == null) {
            Intrinsics.throwNpe();
        }
        SingleFlutterView singleFlutterView = this.singleFlutterView;
        if (singleFlutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        // Attached on every start because onStop deactivates the view.
        singleFlutterView.attach(this);
        if (currentRoute.isEmpty()) {
            // Subscribing runs the route change and its doOnComplete that sets currentRoute; the
            // result is not awaited here.
            navigateTo(initialRoute).subscribe();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        SingleFlutterView singleFlutterView = this.singleFlutterView;
        if (singleFlutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        // Paired with the attach call in onStart.
        singleFlutterView.deactivate(false);
    }

    /**
     * The Flutter view decides whether it consumed the back press, and its flag is returned
     * unchanged.
     */
    public final boolean onBackPressed() {
        SingleFlutterView singleFlutterView = this.singleFlutterView;
        if (singleFlutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        return singleFlutterView.onBackPressed();
    }

    public final io.reactivex.Completable navigateTo(final String route) {
        Intrinsics.checkParameterIsNotNull(route, "route");
        // Example: calling navigateTo("a") while on "a" returns an already completed Completable
        // and leaves the view alone. While a switch to "b" is still pending, currentRoute keeps
        // its old value, so a second call for "b" starts another setRoute.
        if (Intrinsics.areEqual(this.currentRoute, route)) {
            io.reactivex.Completable complete = io.reactivex.Completable.complete();
            Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
            return complete;
        }
        SingleFlutterView singleFlutterView = this.singleFlutterView;
        if (singleFlutterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("singleFlutterView");
        }
        // The route is remembered only once the Flutter view has switched to it.
        io.reactivex.Completable completable = singleFlutterView.setRoute(route).doOnComplete(new io.reactivex.functions.Action() {
            @Override // io.reactivex.functions.Action
            public final void run() {
                currentRoute = route;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "singleFlutterView.setRou\u2026etRoute = route\n        }");
        return completable;
    }

    @Override // com.tencent.qqmusiccall.frontend.frameworks.flutter.SingleFlutterView.Host
    public void onNavigateBack() {
        // getActivity is null once the fragment is detached, and then the request is dropped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
