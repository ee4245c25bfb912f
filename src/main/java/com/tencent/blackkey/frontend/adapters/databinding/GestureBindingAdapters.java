/*
 * Binds a gesture listener to a view's touch events through data binding. The listener is
 * remembered on the view and wrapped in a GestureDetector that a touch listener feeds. A
 * ViewGestureListener is given the touched view before each event, so its callbacks can reach it.
 */
package com.tencent.blackkey.frontend.adapters.databinding;

import android.view.GestureDetector;
import android.view.View;

import androidx.databinding.adapters.ListenerUtil;

import com.tencent.blackkey.platform.R;

import kotlin.jvm.internal.Intrinsics;

public final class GestureBindingAdapters {

    public static final GestureBindingAdapters INSTANCE = new GestureBindingAdapters();

    private GestureBindingAdapters() {

    }

    /**
     * Each new listener gets a new GestureDetector. A null listener removes touch handling from the
     * view.
     */
    public static final void setOnGesture(View view, GestureDetector.OnGestureListener listener) {
        // Stores the new listener in the view's tag under R.id.onGesture and returns the one
        // stored there before, which may be null.
        GestureDetector.OnGestureListener oldListener = ListenerUtil.trackListener(view, listener, R.id.onGesture);

        // Binding the same listener again keeps the existing detector instead of making a new one.
        if (Intrinsics.areEqual(oldListener, listener)) {
            return;
        }
        if (listener == null) {
            view.setOnTouchListener(null);
            return;
        }
        GestureDetector detector = new GestureDetector(view.getContext(), listener);
        view.setOnTouchListener((View.OnTouchListener) ((v, event) -> {
            // The view is set again on every event, so one listener instance bound to several
            // views sees the view being touched.
            if (listener instanceof ViewGestureListener) {
                ViewGestureListener g = (ViewGestureListener) listener;
                g.setView(v);
            }
            return detector.onTouchEvent(event);
        }));
    }

    public static class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

        public View view;

        public final View getView() {
            return this.view;
        }

        public final void setView(View view) {
            this.view = view;
        }
    }
}
