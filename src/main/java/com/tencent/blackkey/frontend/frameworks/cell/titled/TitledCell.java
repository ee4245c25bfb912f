/*
 * A BaseCell with a fixed title and its own load-state field.
 */
package com.tencent.blackkey.frontend.frameworks.cell.titled;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.internal.Intrinsics;

public final class TitledCell extends BaseCell {
	/**
	 * Starts at LOADING; getLoadState returns this same field, so anything bound to it sees later
	 * set calls.
	 */
	@NonNull
	private final ObservableField<LoadStateView.LoadState> loadState = new ObservableField<>(LoadStateView.LoadState.Loading.LOADING);
	@NonNull
	private final String title;

	public TitledCell(long id, @NonNull String title) {
		super(id);
		Intrinsics.checkNotNullParameter(title, "title");
		this.title = title;
	}

    public final ObservableField<LoadStateView.LoadState> getLoadState() {
        return loadState;
    }
}
