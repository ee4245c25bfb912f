/*
 * Mirrors each emitted string into a mediator LiveData, and writes only when the stored value
 * differs.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;

final class SearchTextSyncObserver implements Observer<String> {
    final MediatorLiveData textData;

    @Override
    public void onChanged(String it) {
        syncText(it);
    }

    public final void syncText(String it) {
        // Intrinsics.areEqual tolerates nulls, so null arriving over null is skipped too. setValue
        // applies at once but must be called on the main thread.
        if (!Intrinsics.areEqual((String) this.textData.getValue(), it)) {
            this.textData.setValue(it);
        }
    }

    SearchTextSyncObserver(MediatorLiveData pVar) {
        this.textData = pVar;
    }
}
