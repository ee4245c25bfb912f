package com.tencent.qqmusiccall.frontend.usecase.profile.using.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0014\u0010\u000f\u001a\u00020\u0010X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0013", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/using/viewmodel/CurrentUsingDetailRootCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "()V", "decorations", "", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "getDecorations", "()Ljava/util/List;", "setDecorations", "(Ljava/util/List;)V", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "layoutManager", "Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "getLayoutManager", "()Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "app_release"})
public final class CurrentUsingDetailRootCell extends BaseViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;
    private List<? extends RecyclerView.ItemDecoration> decorations;

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    public List<RecyclerView.ItemDecoration> getDecorations() {
        return (List)this.decorations;
    }

    @Override
    public void setDecorations(List<? extends RecyclerView.ItemDecoration> decorations) {
        this.decorations = decorations;
    }

    public CurrentUsingDetailRootCell() {
        super(0L, (List)(new ObservableArrayList()));
        ItemBinding binding = ItemBinding.of((OnItemBind)(new OnItemBindClass().map(CurrentUsingAudioItemCell.class, BR.item, R.layout.current_using_audio_cell)).map(CurrentUsingDefaultItemViewModel.class, BR.item, R.layout.current_using_default_audio_cell).map(RingtoneVideoPairCell.class, BR.item, R.layout.current_using_ringtone_item_pair));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin\u2026ringtone_item_pair)\n    )");
        this.itemBinding = binding;
        LayoutManagers.LayoutManagerFactory factory = LayoutManagers.linear();
        Intrinsics.checkExpressionValueIsNotNull(factory, "LayoutManagers.linear()");
        this.layoutManager = factory;
        this.decorations = (List)CollectionsKt.listOf(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                int currentPos = parent.getChildAdapterPosition(view);
                // Ringtone pair rows get extra space below them. A row whose list has changed and is not laid out again
                // yet has no position (NO_POSITION, -1).
                if (currentPos >= 0 && CurrentUsingDetailRootCell.this.getItems().get(currentPos) instanceof RingtoneVideoPairCell) {
                    Context context = view.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                    outRect.bottom = ThemeAttrsKt.resolveDimension(R.dimen.list_horizontal_margin_half, context);
                }

            }
        });
    }
}
