/*
 * Base contract for items in a cell list: a cell has an id, handles operations from its views and
 * may belong to a parent container.
 */
package com.tencent.blackkey.frontend.frameworks.cell;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;

import kotlin.jvm.internal.Intrinsics;

public interface ICell {

	long getId();

	boolean onOperation(View view, @Operations int operation);

	ICellContainer getParent();

	// The list tells a cell it came into view (operation 93) or left it (92), as an operation.
	default void onExposure(View view, @Operations int operation) {
		onOperation(view, operation);
	}

	/**
	 * Default onOperation body: hands the operation to the parent with this cell as its source,
	 * and returns false when there is no parent.
	 */
	final class OperationDefaults {
		public static boolean onOperation(ICell x, View view, @Operations int operation) {
			Intrinsics.checkNotNullParameter(view, "view");

			ICellContainer iCellContainer = x.getParent();
			boolean handled = false;
			if (iCellContainer != null) {
				handled = iCellContainer.onOperation(view, operation, x);
			}
			return handled;
		}
	}
}
