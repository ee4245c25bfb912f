/*
 * Forwards each click to Listener together with the sourceId fixed at construction, letting one
 * handler route clicks from several views.
 */
package com.tencent.qqmusiccall.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    final Listener listener;

    final int sourceId;

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.sourceId, view);
    }
}
