/*
 * Reports itself as focused at all times, so TextView behaviour that depends on focus, such as
 * marquee scrolling, runs as if the view held focus.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public final class AutoTextView extends TextView {
    @Override
    public boolean isFocused() {
        return true;
    }

    public AutoTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
