/*
 * Data-binding helper that starts or stops a rotating animation on a view according to a
 * refreshing flag.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.binding;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.tencent.qqmusiccall.R;

public final class SearchBindingAdapter {
    public static final SearchBindingAdapter instance = new SearchBindingAdapter();
    
    private SearchBindingAdapter() {
        super();
    }
    
    // Spins the view while refreshing, stops it otherwise.
    public static final void setRefreshAnimation(android.view.View view, boolean refreshing) {
        if (refreshing) {
            // The animation is loaded again on each true call, so calling with true while already
            // spinning restarts the rotation from the beginning.
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.search_refresh_rotate);
            // A linear interpolator keeps the rotation at constant speed.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }
}
