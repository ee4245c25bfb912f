package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;

import java.util.List;

import io.reactivex.disposables.Disposable;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * What a screen that opens the search for its own ends changes in it: the search types it offers, the
 * vinyl, the cells' layouts and what a cell's operation does (onItemOperation true: handled, the
 * search's own handling is skipped). The search screen builds it from its class and disposes it with itself.
 */
public interface SearchCustomization extends Disposable {
    List<SearchTypes> getSearchTypes();

    boolean canShowVinyl();

    void onCreate(AppCompatActivity activity);

    void onItemsChanged(List<IItemViewModel> list);

    void itemBinding(OnItemBindClass<ICell> itemBinding);

    boolean onItemOperation(View view, int operation, ICell item, MutableLiveData<SearchViewModel.SelectedItems> finish);
}
