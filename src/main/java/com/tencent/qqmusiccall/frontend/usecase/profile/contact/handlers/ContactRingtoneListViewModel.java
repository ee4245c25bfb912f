/*
 * Supplies the list screen for contact ringtones: an observable list of cells, plus the rules for
 * turning each cell into a row. ContactRingtoneItemViewModel cells use the contact_ringtone_item
 * layout and ContactLetterCell cells use the letter_title layout. Both layouts receive their cell
 * through the item binding variable, and the rows sit in a linear list. Both values are built once
 * in the constructor, and the getters return those same instances.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/profile/contact/viewmodel/ContactRingtoneRootCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "()V", "itemBinding", "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;", "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "layoutManager", "Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "getLayoutManager", "()Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "app_release"})
public final class ContactRingtoneListViewModel extends BaseViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    public ContactRingtoneListViewModel() {
        // The ObservableArrayList reports additions and removals to its listeners, so bound views
        // can follow changes to the cell list.
        super(0L, (List) new ObservableArrayList());
        // OnItemBindClass picks the layout from the cell's class; a cell of any class not mapped
        // here has no layout.
        ItemBinding binding = ItemBinding.of((OnItemBind) new OnItemBindClass().map(ContactRingtoneItemViewModel.class, BR.item, R.layout.contact_ringtone_item).map(ContactLetterCell.class, BR.item, R.layout.letter_title));
        // Throws if ItemBinding.of returned null, so the field is never null.
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(OnItemBin…ayout.letter_title)\n    )");
        this.itemBinding = binding;
        // LayoutManagers.linear gives a factory for a plain linear layout manager for the list.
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
