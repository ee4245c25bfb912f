/*
 * List view model for rows of text settings. It starts with an empty observable list, binds each
 * TextContentSettingItem cell to the two-line setting layout through the item binding variable,
 * and lays the rows out in a linear list. The item binding and layout manager factory are created
 * once and returned unchanged by their getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.using.ringtone;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.settings.TextContentSettingItem;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

public final class SettingListViewModel extends CellListViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    public SettingListViewModel() {
        super(0L, (List) (new ObservableArrayList()));
        // OnItemBindClass matches cells with an instance check, so subclasses such as
        // RingtoneEntry also use this layout. Cells of any other class have no mapping here.
        ItemBinding binding = ItemBinding.of((OnItemBind) (new OnItemBindClass())
                .map(TextContentSettingItem.class, BR.item, R.layout.setting_text2_cell));
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin…setting_text2_cell)\n    )");
        this.itemBinding = binding;
        LayoutManagers.LayoutManagerFactory factory = LayoutManagers.linear();
        Intrinsics.checkExpressionValueIsNotNull(factory, "LayoutManagers.linear()");
        this.layoutManager = factory;
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }
}
