/*
 * A container is itself a cell that owns child cells and supplies the pieces a binding
 * RecyclerView adapter needs: item binding, ids, view-holder factory, layout manager, decorations
 * and a load-state field.
 */
package com.tencent.blackkey.frontend.frameworks.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.jvm.functions.Function0;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import java.util.List;

public interface ICellContainer extends ICell{
    List<ICell> getItems();

    ObservableBoolean getEdit();

    BindingRecyclerViewAdapterEx.ItemRecyclable getItemRecyclable();

    List<RecyclerView.ItemDecoration> getDecorations();

    void setDecorations(List<? extends RecyclerView.ItemDecoration> decorations);

    /**
     * Receives operations bubbled up from children through ICell's default onOperation; the
     * returned flag is what the child's onOperation reports.
     */
    boolean onOperation(@NonNull View view, @Operations int operation, @NonNull ICell cell);

    ItemBinding<ICell> getItemBinding();

    BindingRecyclerViewAdapter.ItemIds<ICell> getItemIds();

    BindingRecyclerViewAdapter.ViewHolderFactory getViewHolderFactory();

    /**
     * Returns a function that produces an adapter, not an adapter itself.
     */
    Function0<BindingRecyclerViewAdapterEx<ICell>> getAdapter();

    LayoutManagers.LayoutManagerFactory getLayoutManager();

    /**
     * LoadStateTransformer and SingleLoadStateTransformer write into this field when they are
     * built from the container.
     */
    ObservableField<LoadStateView.LoadState> getLoadState();
}
