/*
 * A cell that data binding can observe and that carries selectable, draggable, deletable and
 * selected flags.
 */
package com.tencent.blackkey.frontend.frameworks.cell;

import android.view.View;

import androidx.databinding.Observable;

import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;

import kotlin.jvm.internal.Intrinsics;

public interface ICellEntry extends Observable, ICell {

    boolean getSelectable();

    boolean getDraggable();

    boolean getDeletable();

    boolean getSelected();

    void setSelectable(boolean selectable);

    void setDraggable(boolean draggable);

    void setDeletable(boolean deletable);

    void setSelected(boolean selected);

    /**
     * Default onOperation for entries: the same as ICell's, so operations bubble to the parent
     * container, or return false when there is none.
     */
    final class EntryOperationDefaults {
        public static boolean onOperation(ICellEntry x, View view, @Operations int operation) {
            Intrinsics.checkNotNullParameter(view, "view");

            return OperationDefaults.onOperation(x, view, operation);
        }
    }
}
