/*
 * Computes EntryCell's showPics flag: whenever any picture or the login flag changes, onChanged
 * reads all four current values from the cell and posts the combined result to the mediator. The
 * changed value itself is ignored, so the order in which sources fire does not matter.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

// Shows the pictures only when logged in and at least one picture is set.
final class ShowPicsObserver<T> implements Observer<Object> {
    final MediatorLiveData mediator;
    final EntryCell cell;

    @Override
    public final void onChanged(Object changed) {
        MediatorLiveData target = mediator;
        // Only an exact true counts as logged in; a null or false flag hides the pictures.
        Boolean loggedIn = (Boolean) cell.isLogin().getValue();
        boolean visible = true;
        if (Intrinsics.areEqual(loggedIn, true)) {
            CharSequence pic1 = (CharSequence) cell.getPic1().getValue();
            // A null picture counts the same as an empty string.
            if ((pic1 != null && pic1.length() != 0 ? 0 : 1) != 0) {
                CharSequence pic2 = (CharSequence) cell.getPic2().getValue();
                if ((pic2 != null && pic2.length() != 0 ? 0 : 1) != 0) {
                    CharSequence pic3 = (CharSequence) cell.getPic3().getValue();
                    if ((pic3 != null && pic3.length() != 0 ? 0 : 1) != 0) {
                        // Reached only when all three pictures are empty; for example, logged in
                        // with pic1 "" and pic2 "x" leaves visible true.
                        visible = false;
                    }
                }
            }
        } else {
            visible = false;
        }
        // postValue is used, so the flag updates on a later main-thread pass and rapid changes
        // collapse to the last result.
        target.postValue(visible);
    }

    /**
     * The mediator should be the cell's own showPics, since that is where the result is posted.
     */
    ShowPicsObserver(MediatorLiveData mediator, EntryCell cell) {
        this.mediator = mediator;
        this.cell = cell;
    }
}
