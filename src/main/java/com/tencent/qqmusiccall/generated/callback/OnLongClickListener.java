/*
 * Forwards each long click to Listener with the sourceId given at construction, so one handler can
 * serve several views.
 */
package com.tencent.qqmusiccall.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {

    final Listener listener;

    final int sourceId;

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, View view);
    }

    public OnLongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // The handler's boolean is returned as is, so it decides whether the long click is
        // consumed.
        return this.listener._internalCallbackOnLongClick(this.sourceId, view);
    }
}
