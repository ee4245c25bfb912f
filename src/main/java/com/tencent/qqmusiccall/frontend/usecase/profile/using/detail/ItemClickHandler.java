/*
 * Handles operations on cells in the current-ringtone list and opens a page for a clicked ringtone
 * cell through Portal. The boxed invoke required by Function4 unboxes the operation code and
 * passes it to the primitive overload, which acts only on Operations.click.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.portal.Portal;

import java.io.Serializable;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ItemClickHandler extends Lambda<Boolean> implements Function4<IListViewModel, View, Integer, ICell, Boolean> {
    public static final ItemClickHandler INSTANCE = new ItemClickHandler();
    
    @Override()
    public Boolean invoke(IListViewModel root, View view, Integer operation, ICell item) {
        return invoke(root, view, operation.intValue(), item);
    }
    
    public final boolean invoke(@org.jetbrains.annotations.NotNull()
    IListViewModel root, @org.jetbrains.annotations.NotNull()
    android.view.View view, int operation, @org.jetbrains.annotations.NotNull()
    ICell item) {
        boolean handled;
        // A click opens the page for the clicked ringtone cell
        if (operation == Operations.click) {
            if (item instanceof CurrentRingtoneCell) {
                CurrentRingtoneCell cell = (CurrentRingtoneCell) item;
                // A type that chooses a contact opens the contacts page with no argument. Any
                // other type opens the detail page with the type passed as ARG_TYPE, so that cast
                // relies on RingtoneType being Serializable.
                if (cell.getType().getChooseContact()) {
                    Portal.from(view.getContext()).url("portal://call/currentRingtone/contacts").go();
                } else {
                    Portal.from(view.getContext()).url("portal://call/currentRingtone/detail")
                            .param("ARG_TYPE", (Serializable) cell.getType()).go();
                }
            }
            // A click is reported handled even when the item is not a CurrentRingtoneCell and
            // nothing opens.
            handled = true;
        } else {
            // Any operation other than click returns false, so it is reported as not handled here.
            handled = false;
        }
        return handled;
    }
    
    ItemClickHandler() {
        // The 4 passed to Lambda is the arity, matching the four parameters of invoke.
        super(4);
    }
}
