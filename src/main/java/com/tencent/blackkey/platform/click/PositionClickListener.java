/*
 * Click listener bound to one fixed item position. It forwards each click, with that position and
 * the clicked view, to a ClickHandler.
 */
package com.tencent.blackkey.platform.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final ClickHandler handler;

    public PositionClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClick(position, view);
    }

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }
}
