/*
 * An error-state view for the load-state framework. When built, it inflates the load_state_error
 * layout into itself. On setError it replaces the logo with a no-network image when the message
 * reports a network error.
 */
package com.tencent.qqmusiccall.frontend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.blackkey.frontend.frameworks.datahint.ILoadStateErrorView;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.qqmusiccall.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorStateView extends FrameLayout implements ILoadStateErrorView {
    public LoadErrorStateView(Context context, AttributeSet attributeSet) {
        // Mask 12 sets bits 4 and 8, so defStyleAttr and defStyleRes both default to 0.
        this(context, attributeSet, 0, 0, 12, null);
    }

    public LoadErrorStateView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this view as root attaches the layout's views as children, which setError
        // later finds by id.
        LayoutInflater.from(context).inflate(R.layout.load_state_error, (ViewGroup) this);
    }

    // Bits 2, 4 and 8 of the mask select the defaults for attributeSet, defStyleAttr and defStyleRes.
    public /* synthetic */ LoadErrorStateView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    @Override // com.tencent.blackkey.frontend.frameworks.datahint.ILoadStateErrorView
    public void setError(LoadStateView.Message errorMessage, Throwable error) {
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Other messages leave the logo unchanged, and nothing here switches it back after a
        // network error.
        if (errorMessage.isNetworkError()) {
            ((ImageView) findViewById(R.id.load_state_logo)).setImageResource(R.drawable.ic_logo_no_network);
        }
    }
}
