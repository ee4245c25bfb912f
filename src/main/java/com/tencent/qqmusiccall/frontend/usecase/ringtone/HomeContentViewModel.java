package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransformSingle;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeCategoryList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The home tab's ringtone categories: one ringtone list a category in the pager, and all of them in
 * the drop-down's grid (listViewModel), where a tap picks the pager's page.
 */
public final class HomeContentViewModel extends BkViewModel {
    /** What a category lists: audio ringtones or video ringtones. */
    public enum Type { Audio, Video }

    private final CategoryRootCell listViewModel = new CategoryRootCell();
    private final MutableLiveData<List<FetchHomeCategoryList.Category>> categories = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedPage = new MutableLiveData<>(0);

    public HomeContentViewModel(Application application) {
        super(application);
        listViewModel.setOperation((list, view, operation, cell) -> {
            selectPage(list.getItems().indexOf(cell));
            return true;
        });
        autoDisposeRx(getContext().getUseCaseHandler().execute(new FetchHomeCategoryList(), new FetchHomeCategoryList.Request())
                .compose(new RetryLoadStateTransformSingle<>(listViewModel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    List<ICell> cells = new ArrayList<>();
                    for (FetchHomeCategoryList.Category category : resp.getCategories()) {
                        cells.add(new CategoryItem(category));
                    }
                    listViewModel.replaceItems(cells);
                    categories.setValue(resp.getCategories());
                    selectPage(0);
                }, e -> AppLogger.e("HomeContentViewModel", "[categories] failed", e)));
    }

    public final CategoryRootCell getListViewModel() {
        return listViewModel;
    }

    public final MutableLiveData<List<FetchHomeCategoryList.Category>> getCategories() {
        return categories;
    }

    public final MutableLiveData<Integer> getSelectedPage() {
        return selectedPage;
    }

    public static Type typeOf(FetchHomeCategoryList.Category category) {
        return category.getType() == 1 ? Type.Video : Type.Audio;
    }

    /** Makes page the pager's page and the highlighted category. */
    public final void selectPage(int page) {
        List<ICell> items = listViewModel.getItems();
        for (int i = 0; i < items.size(); i++) {
            ((CategoryItem) items.get(i)).setSelected(i == page);
        }
        if (page >= 0 && !Integer.valueOf(page).equals(selectedPage.getValue())) {
            selectedPage.setValue(page);
        }
    }
}
