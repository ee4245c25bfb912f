package com.tencent.blackkey.frontend.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CenteredTitleToolbar
        extends androidx.appcompat.widget.Toolbar {
    private final TextView titleView;
    private boolean fitting;
    /**
     * This stays -1 until layout params with margins are set while not fitting.
     */
    private int baseTopMargin = -1;
    /**
     * Holds a title set by the superclass constructor before the title view exists. It has no
     * initializer so that the value set during super construction is kept.
     */
    private CharSequence pendingTitle;

    /**
     * Creates a new instance.
     *
     * @param context The context to use for creating this toolbar.
     */
    public CenteredTitleToolbar(Context context) {
        this(context, null);
    }

    /**
     * Creates a new instance.
     *
     * @param context The context to use for creating this toolbar.
     * @param attrs   The attributes to use for the view.
     */
    public CenteredTitleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    /**
     * Creates a new instance.
     *
     * @param context      The context to use for creating this toolbar.
     * @param attrs        The attributes to use for the view.
     * @param defStyleAttr Where in the context's theme to look for default styling attributes.
     */
    public CenteredTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int textStyle = 0;
        final TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                new int[]{
                        androidx.appcompat.R.attr.titleTextAppearance
                },
                defStyleAttr,
                0
        );
        try {
            textStyle = ta.getResourceId(0, 0);
        } finally {
            // The recycle is in finally so the array is returned even if the read throws.
            ta.recycle();
        }

        // A resource id of 0 means the theme and attributes supplied no title appearance.
        if (textStyle > 0) {
            // We've been given a default text appearance, so we'll
            // reference it when creating the TextView
            this.titleView = new TextView(getContext(), attrs,
                    androidx.appcompat.R.attr.titleTextAppearance, textStyle);
            // The int-only setTextAppearance overload exists from API 23; older releases need the
            // Context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.titleView.setTextAppearance(textStyle);
            } else {
                this.titleView.setTextAppearance(context, textStyle);
            }
        } else {
            // No default text appearance, so create a new TextView.
            this.titleView = new TextView(context);
        }

        // Now add the TextView to the view hierarchy
        addView(this.titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (this.pendingTitle != null) {
            this.titleView.setText(this.pendingTitle);
            this.pendingTitle = null;
        }
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        // Remember the top margin of the given layout params unless currently fitting.
        if (!this.fitting && params instanceof MarginLayoutParams) {
            this.baseTopMargin = ((MarginLayoutParams) params).topMargin;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This runs after the superclass has laid out its children, so it replaces the toolbar's
        // own placement of the title. It centers across the full toolbar width, ignoring
        // navigation and menu items. For example, a width of 1080 and a title width of 300 give x
        // = 390.
        super.onLayout(changed, l, t, r, b);

        // Center the title view horizontally
        this.titleView.setX((getWidth() - titleView.getWidth()) / 2);
    }

    /**
     * The title goes only to the centered view, so the superclass title view is never given text
     * from here.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (this.titleView == null) {
            this.pendingTitle = title;
            return;
        }
        this.titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return this.titleView.getText();
    }
}
