/*
 * Finds the AppCompatActivity behind a View or Context by unwrapping context wrappers. For a view,
 * its own context is tried first, then each parent view's, recursively up the hierarchy.
 */
package com.tencent.blackkey.frontend.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFinder {
    // tries the view's context first, then walks up through the parent views
    public static final AppCompatActivity findActivity(View view) {
        Context context = view.getContext();
        AppCompatActivity activity = findActivity(context);
        if (activity != null) {
            return activity;
        }
        ViewParent parent = view.getParent();
        // A parent that is not a View, such as the top of the hierarchy, ends the search with
        // null.
        View parentView = !(parent instanceof View) ? null : (View) parent;
        if (parentView != null) {
            activity = findActivity(parentView);
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    // unwraps ContextWrappers until an activity is found
    public static final AppCompatActivity findActivity(Context context) {
        Context next = context;
        while ((next instanceof ContextWrapper)) {
            // The activity check comes before unwrapping because an activity is itself a
            // ContextWrapper and would otherwise be unwrapped past.
            if (next instanceof AppCompatActivity) {
                return (AppCompatActivity) next;
            }
            next = ((ContextWrapper) next).getBaseContext();
        }
        // Reached when the chain ends at a non-wrapper context, or when the argument is null,
        // because instanceof is false for null.
        return null;
    }
}
