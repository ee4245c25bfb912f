package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.list.IPageResp;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.FetchVideoRingListGson;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * A home category's video ringtones, two a row, paged; a tap opens the video ring player at that
 * ringtone of the category.
 */
public final class VideoRingtoneListViewModel extends BaseListCellViewModel<VideoRingtoneListViewModel.Page> {
    private static final int PAGE_SIZE = 20;
    private final int category;
    private final long timestamp = System.currentTimeMillis();
    private final VideoRootCell rootCell = new VideoRootCell();
    private final List<VideoRingtoneItemCell> rings = new ArrayList<>();

    /** A page of the category's video rings. */
    public static final class Page implements IPageResp {
        private final FetchVideoRingListGson list;

        Page(FetchVideoRingListGson list) {
            this.list = list;
        }

        @Override
        public boolean getHasMore() {
            return list.getHasMore();
        }

        @Override
        public int getTotalCount() {
            return list.getItems().size();
        }
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final int category;

        public Factory(Application application, int category) {
            this.application = application;
            this.category = category;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new VideoRingtoneListViewModel(application, category);
        }
    }

    public VideoRingtoneListViewModel(Application application, int category) {
        super(application);
        this.category = category;
        rootCell.setOperation((list, view, operation, cell) -> {
            int index = rings.indexOf(cell);
            if (index < 0) {
                return false;
            }
            Portal.from(view.getContext()).url("portal://blackkey/videoRingPlayer")
                    .putInt("ARG_CATEGORY", this.category).putSerializable("ARG_TIMESTAMP", timestamp)
                    .putInt("ARG_START_INDEX", index)
                    // The player starts on the tapped ring (a page of one at its index) and fetches the next pages.
                    .putParcelable("ARG_RING_DETAIL", rings.get(index).getRingDetail()).go();
            return true;
        });
    }

    @Override
    public IListViewModel getRootCell() {
        return rootCell;
    }

    @Override
    public Single<Page> fetchCells(int page) {
        return VideoRingDetailViewModel.fetchVideoRingList(category, timestamp, page, PAGE_SIZE).map(Page::new);
    }

    @Override
    public List<IItemViewModel> flatten(Page resp, int page) {
        List<IItemViewModel> rows = new ArrayList<>();
        List<VideoRingItemData> items = resp.list.getItems();
        for (int i = 0; i < items.size(); i += 2) {
            List<VideoRingtoneItemCell> pair = new ArrayList<>();
            for (int j = i; j < Math.min(i + 2, items.size()); j++) {
                VideoRingtoneItemCell cell = new VideoRingtoneItemCell(new RingDetail(items.get(j)));
                rings.add(cell);
                pair.add(cell);
            }
            rows.add(new RingtoneVideoPairCell(pair));
        }
        return rows;
    }
}
