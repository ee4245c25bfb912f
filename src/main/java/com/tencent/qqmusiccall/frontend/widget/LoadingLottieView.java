/*
 * A Lottie view that sets itself up on construction to loop forever and loads the
 * loading_dark.json animation from the lottie folder of the assets. Placing it in a layout is
 * enough to show that animation.
 */
package com.tencent.qqmusiccall.frontend.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingLottieView extends LottieAnimationView {
    public LoadingLottieView(Context context, AttributeSet attributeSet) {
        // Mask 4 gives defStyleAttr 0 while attributeSet is passed through.
        this(context, attributeSet, 0, 4, null);
    }

    public LoadingLottieView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        loop(true);
        // The assembled path is "lottie/loading_dark.json", which Lottie resolves against the
        // app's assets.
        setAnimation(new StringBuilder().append("lottie/").append("loading_dark.json").toString());
    }

    // Bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public /* synthetic */ LoadingLottieView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
