package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import androidx.paging.PositionalDataSource;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import java.util.List;

/**
 * A paged list's source that reads one page of cells at a position.
 */
public abstract class BasePagedDataSource extends PositionalDataSource<IItemViewModel> {
    public abstract List<IItemViewModel> loadData(int loadSize, int startPosition);

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<IItemViewModel> callback) {
        callback.onResult(loadData(params.requestedLoadSize, params.requestedStartPosition), params.requestedStartPosition);
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<IItemViewModel> callback) {
        callback.onResult(loadData(params.loadSize, params.startPosition));
    }
}
