package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

// Shows the pictures only when logged in and at least one picture is set.
final class ShowPicsObserver<T> implements Observer<Object> {
    final MediatorLiveData mediator;
    final EntryCell cell;

    @Override
    public final void onChanged(Object o) {
        // Ignores the changed value and re-reads login and all three pictures, so any source
        // change gives a fresh result.
        MediatorLiveData target = mediator;
        Boolean value = (Boolean) cell.isLogin().getValue();
        boolean visible = true;
        // A null or false login hides the pictures. Null and empty picture strings both count as
        // unset.
        if (Intrinsics.areEqual(value, true)) {
            CharSequence value1 = (CharSequence) cell.getPic1().getValue();
            if ((value1 != null && value1.length() != 0 ? 0 : 1) != 0) {
                CharSequence value2 = (CharSequence) cell.getPic2().getValue();
                if ((value2 != null && value2.length() != 0 ? 0 : 1) != 0) {
                    CharSequence value3 = (CharSequence) cell.getPic3().getValue();
                    if ((value3 != null && value3.length() != 0 ? 0 : 1) != 0) {
                        visible = false;
                    }
                }
            }
        } else {
            visible = false;
        }
        // Posted rather than set, so showPics updates asynchronously.
        target.postValue(visible);
    }

    ShowPicsObserver(MediatorLiveData mediator, EntryCell cell) {
        this.mediator = mediator;
        this.cell = cell;
    }
}
