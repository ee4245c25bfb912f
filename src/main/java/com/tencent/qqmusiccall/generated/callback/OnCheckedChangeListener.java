/*
 * Adapts CompoundButton check changes to one Listener callback tagged with a fixed integer
 * sourceId. A single handler can then serve many buttons and tell their events apart by that id.
 */
package com.tencent.qqmusiccall.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final Listener listener;

    /**
     * Passed back unchanged on every callback.
     */
    final int sourceId;

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton compoundButton, boolean checked);
    }

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.listener._internalCallbackOnCheckedChanged(this.sourceId, compoundButton, checked);
    }
}
