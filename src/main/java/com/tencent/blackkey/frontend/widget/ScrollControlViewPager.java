package com.tencent.blackkey.frontend.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab pages' pager (common_tab_layout_activity): a ViewPager as the layout inflates it.
 */
public class ScrollControlViewPager extends ViewPager {

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
