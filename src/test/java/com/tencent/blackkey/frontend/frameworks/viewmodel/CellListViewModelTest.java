package com.tencent.blackkey.frontend.frameworks.viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

@RunWith(RobolectricTestRunner.class)
public class CellListViewModelTest {
    @Test
    public void aCellsOperationReachesTheListItWasPutIn() {
        List<Object[]> seen = new ArrayList<>();
        IListViewModel list = new IListViewModel(0L) {
            @Override
            public ItemBinding<ICell> getItemBinding() {
                return null;
            }

            @Override
            public LayoutManagers.LayoutManagerFactory getLayoutManager() {
                return null;
            }
        };
        list.setOperation((l, view, operation, cell) -> seen.add(new Object[]{operation, cell}));
        IItemViewModel cell = new IItemViewModel(7L) {
        };
        List<ICell> page = new ArrayList<>();
        page.add(cell);
        list.replaceItems(page);

        assertTrue(cell.onOperation(new View(RuntimeEnvironment.getApplication()), 99));
        assertSame(cell, seen.get(0)[1]);
        assertSame(list, cell.getParent());
    }
}
