/*
 * Backs the contact list with an observable cell list that starts empty. It picks a layout for
 * each cell class and gives the RecyclerView a linear layout manager.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.list;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.ringtongs.contacts.LetterTitle;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class ContactCellList extends CellListViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    public ContactCellList() {
        super(0, new ObservableArrayList<ICell>());
        // Contact rows and letter headers each get their own layout but bind under the same
        // variable id, 8, so both layouts must expose the item under that id. Cells of any other
        // class have no mapping here.
        ItemBinding<ICell> binding = ItemBinding.of(new OnItemBindClass()
                .map(ContactCell.class, 8, R.layout.contact_ringtone_item)
                .map(LetterTitle.class, 8, R.layout.letter_title));

        this.itemBinding = binding;
        LayoutManagers.LayoutManagerFactory linear = LayoutManagers.linear();
        this.layoutManager = linear;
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
