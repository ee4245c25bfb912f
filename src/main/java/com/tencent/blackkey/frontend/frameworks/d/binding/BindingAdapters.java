package com.tencent.blackkey.frontend.frameworks.d.binding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.ListenerUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.blackkey.frontend.utils.ColorUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.blackkey.platform.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0T\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0004H\u0002J \u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u000e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\r\u0018\u00010\fH\u0007J\u001a\u0010\u000e\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0007J.\u0010\u0012\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u0013\u001a\u0004\u0018\u00010\u00142\b\b\u0002\u0010\u0015\u001a\u00020\u00162\b\b\u0002\u0010\u0017\u001a\u00020\u0016H\u0007J\"\u0010\u0018\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001b2\b\b\u0001\u0010\u001c\u001a\u00020\u0004H\u0007\u00a8\u0006\u001d", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/viewmodel/adapters/BindingAdapters;", "", "()V", "getPadding", "", "current", "new", "setItemDecoration", "", "view", "Landroidx/recyclerview/widget/RecyclerView;", "decorations", "", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "setLoadState",
        "Lcom/tencent/blackkey/frontend/frameworks/datahint/LoadStateView;", "state", "Lcom/tencent/blackkey/frontend/frameworks/datahint/LoadStateView$State;", "setRootCell", "list", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;", "goneWhenEmpty", "", "scrollToSelected", "setTint", "Landroid/widget/ImageView;", "alpha", "", "tintAttr", "platform_release"})
public final class BindingAdapters {
    public static final BindingAdapters INSTANCE = new BindingAdapters();

    private BindingAdapters() {
    }

    public static final void setItemDecoration(RecyclerView view, List<? extends RecyclerView.ItemDecoration> decorations) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        while (view.getItemDecorationCount() > 0) {
            view.removeItemDecorationAt(0);
        }
        if (decorations != null) {
            for (RecyclerView.ItemDecoration decoration : decorations) {
                view.addItemDecoration(decoration);
            }
        }
    }

    public static final void bindItems(RecyclerView recyclerView, ICellContainer cellContainer, boolean goneWhenEmpty, boolean scrollToSelected) {
        bindListViewModel(recyclerView, cellContainer, goneWhenEmpty, scrollToSelected);
    }

    public static final void bindListViewModel(RecyclerView recyclerView, ICellContainer cellContainer, boolean goneWhenEmpty, boolean scrollToSelected) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "view");
        if (cellContainer != null) {
            recyclerView.setLayoutManager(cellContainer.getLayoutManager().create(recyclerView));
            Function0<BindingRecyclerViewAdapterEx<ICell>> adapterFactory = cellContainer.getAdapter();
            BindingRecyclerViewAdapterEx<ICell> bindingRecyclerViewAdapterEx = adapterFactory != null ? adapterFactory.invoke() : null;
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(recyclerView, cellContainer.getItemBinding(), cellContainer.getItems(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) bindingRecyclerViewAdapterEx, cellContainer.getItemIds(), cellContainer.getViewHolderFactory(), null);
            if (bindingRecyclerViewAdapterEx != null) {
                bindingRecyclerViewAdapterEx.setItemRecyclable(cellContainer.getItemRecyclable());
            }
            if (cellContainer.getDecorations() != null) {
                setItemDecoration(recyclerView, cellContainer.getDecorations());
            }
            List<ICell> items = cellContainer.getItems();
            ObservableList<ICell> observableItems = items instanceof ObservableList ? (ObservableList<ICell>) items : null;
            if (observableItems != null) {
                ObservableList.OnListChangedCallback<ObservableList<ICell>> trackedListener = ListenerUtil.getListener(recyclerView, R.id.listViewModelListener);
                if (goneWhenEmpty) {
                    ObservableList.OnListChangedCallback<ObservableList<ICell>> listViewModelListener = trackedListener != null ? trackedListener : new ObservableList.OnListChangedCallback<ObservableList<ICell>>() {
                        @Override
                        public void onChanged(ObservableList<ICell> sender) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            LayoutBindingAdapters.setVisible(recyclerView, !((Collection) sender).isEmpty(), null, null);
                        }

                        @Override
                        public void onItemRangeChanged(ObservableList<ICell> sender, int positionStart, int itemCount) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            LayoutBindingAdapters.setVisible(recyclerView, !((Collection) sender).isEmpty(), null, null);
                        }

                        @Override
                        public void onItemRangeMoved(ObservableList<ICell> sender, int fromPosition, int toPosition, int itemCount) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            LayoutBindingAdapters.setVisible(recyclerView, !((Collection) sender).isEmpty(), null, null);
                        }

                        @Override
                        public void onItemRangeInserted(ObservableList<ICell> sender, int positionStart, int itemCount) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            LayoutBindingAdapters.setVisible(recyclerView, !((Collection) sender).isEmpty(), null, null);
                        }

                        @Override
                        public void onItemRangeRemoved(ObservableList<ICell> sender, int positionStart, int itemCount) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            LayoutBindingAdapters.setVisible(recyclerView, !((Collection) sender).isEmpty(), null, null);
                        }
                    };
                    observableItems.addOnListChangedCallback(listViewModelListener);
                    ListenerUtil.trackListener(recyclerView, listViewModelListener, R.id.listViewModelListener);
                    LayoutBindingAdapters.setVisible(recyclerView, !((Collection) observableItems).isEmpty(), null, null);
                } else {
                    if (trackedListener != null) {
                        observableItems.removeOnListChangedCallback(trackedListener);
                    }
                }
            }
            if (cellContainer instanceof CellListViewModel) {
                if (scrollToSelected) {
                    recyclerView.setTag(R.id.boundList, cellContainer);
                    Observable.OnPropertyChangedCallback trackedSelectionListener = ListenerUtil.getListener(recyclerView, R.id.childrenSelectionListener);
                    Observable.OnPropertyChangedCallback childrenSelectionListener = trackedSelectionListener != null ? trackedSelectionListener : new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            Intrinsics.checkParameterIsNotNull(sender, "sender");
                            Object tag = recyclerView.getTag(R.id.boundList);
                            CellListViewModel boundList = tag instanceof CellListViewModel ? (CellListViewModel) tag : null;
                            if (boundList != null) {
                                int i = 0;
                                Iterator it = ((Iterable) boundList.getItems()).iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        i = -1;
                                        break;
                                    }
                                    Object next = it.next();
                                    int nextIndex = i + 1;
                                    if (i < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    if ((next instanceof IItemViewModel) && ((IItemViewModel) next).getSelected()) {
                                        break;
                                    }
                                    i = nextIndex;
                                }
                                recyclerView.scrollToPosition(i);
                            }
                        }
                    };
                    ((CellListViewModel) cellContainer).getChildrenSelection().addOnPropertyChangedCallback(childrenSelectionListener);
                    int i = 0;
                    Iterator it = ((Iterable) ((CellListViewModel) cellContainer).getItems()).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        Object next = it.next();
                        int nextIndex = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        if ((next instanceof IItemViewModel) && ((IItemViewModel) next).getSelected()) {
                            break;
                        }
                        i = nextIndex;
                    }
                    recyclerView.scrollToPosition(i);
                    ListenerUtil.trackListener(recyclerView, childrenSelectionListener, R.id.childrenSelectionListener);
                } else {
                    recyclerView.setTag(R.id.boundList, null);
                    Observable.OnPropertyChangedCallback childrenSelectionListener = ListenerUtil.getListener(recyclerView, R.id.childrenSelectionListener);
                    if (childrenSelectionListener != null) {
                        ((CellListViewModel) cellContainer).getChildrenSelection().removeOnPropertyChangedCallback(childrenSelectionListener);
                    }
                }
                CellListViewModel baseViewModel = (CellListViewModel) cellContainer;
                recyclerView.setPadding(INSTANCE.getPadding(recyclerView.getPaddingStart(), baseViewModel.getPaddings()[0]), INSTANCE.getPadding(recyclerView.getPaddingTop(), baseViewModel.getPaddings()[1]), INSTANCE.getPadding(recyclerView.getPaddingRight(), baseViewModel.getPaddings()[2]), INSTANCE.getPadding(recyclerView.getPaddingBottom(), baseViewModel.getPaddings()[3]));
            }
        }
    }

    // A requested padding of -1 keeps the current one.
    private final int getPadding(int current, int requested) {
        return requested != -1 ? requested : current;
    }

    public static final void setLoadState(LoadStateView loadStateView, LoadStateView.LoadState loadState) {
        Intrinsics.checkParameterIsNotNull(loadStateView, "view");
        if (loadState == null) {
            loadState = LoadStateView.LoadState.Success.INSTANCE;
        }
        loadStateView.setLoadState(loadState);
        LoadStateView.LoadState state = loadStateView.getLoadState();
        if (!(state instanceof LoadStateView.LoadState.Error)) {
            state = null;
        }
        LoadStateView.LoadState.Error retryState = (LoadStateView.LoadState.Error) state;
        Function0<?> onRetry = retryState != null ? retryState.retry : null;
        if (onRetry != null) {
            loadStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onRetry.invoke();
                }
            });
        }
    }

    public static final void setTint(ImageView imageView, float f, int i) {
        Intrinsics.checkParameterIsNotNull(imageView, "view");
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        int color = ColorUtils.withAlpha(ThemeAttrsKt.resolveResource(i, context), f);
        imageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }
}
