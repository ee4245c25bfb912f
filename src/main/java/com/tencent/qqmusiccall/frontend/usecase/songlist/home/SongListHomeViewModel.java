package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.usecase.songlist.usecase.FetchSongListList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * A tab of the song lists home: its song lists two a row, paged; a tap opens the song list's detail.
 */
public final class SongListHomeViewModel extends BaseListCellViewModel<FetchSongListList.Response> {
    private static final int PAGE_SIZE = 20;
    private final int tabIndex;
    private final IListViewModel rootCell = new IListViewModel(0L, new ObservableArrayList<ICell>()) {
        private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
                .map(SongListHomePairCell.class, 8, R.layout.songlist_home_item_cell_pair)
                .map(LoadingItemViewModel.class, 8, R.layout.common_content_list_cell_loading));

        @Override
        public ItemBinding<ICell> getItemBinding() {
            return itemBinding;
        }

        @Override
        public LayoutManagers.LayoutManagerFactory getLayoutManager() {
            return LayoutManagers.linear();
        }
    };

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final int tabIndex;

        public Factory(Application application, int tabIndex) {
            this.application = application;
            this.tabIndex = tabIndex;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new SongListHomeViewModel(application, tabIndex);
        }
    }

    public SongListHomeViewModel(Application application, int tabIndex) {
        super(application);
        this.tabIndex = tabIndex;
        rootCell.setOperation((list, view, operation, cell) -> {
            if (!(cell instanceof SongListHomeItemCell) || operation != Operations.click) {
                return false;
            }
            Portal.from(view.getContext()).url("portal://call/songlist/detail")
                    .putSerializable("SONGLIST_ID", cell.getId()).go();
            return true;
        });
    }

    @Override
    public IListViewModel getRootCell() {
        return rootCell;
    }

    @Override
    public Single<FetchSongListList.Response> fetchCells(int page) {
        return getContext().getUseCaseHandler().execute(new FetchSongListList(), new FetchSongListList.Request(tabIndex, page, PAGE_SIZE));
    }

    @Override
    public List<IItemViewModel> flatten(FetchSongListList.Response resp, int page) {
        List<IItemViewModel> rows = new ArrayList<>();
        List<SongListHomeItemCell> pair = new ArrayList<>();
        for (int i = 0; i < resp.getSongLists().size(); i++) {
            pair.add(new SongListHomeItemCell(resp.getSongLists().get(i)));
            if (pair.size() == 2 || i == resp.getSongLists().size() - 1) {
                rows.add(new SongListHomePairCell(pair));
                pair = new ArrayList<>();
            }
        }
        return rows;
    }
}
