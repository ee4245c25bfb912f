package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Application;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.PairCell;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.widget.ItemDecorationGravity;
import com.tencent.blackkey.frontend.widget.ItemDecorationLinear;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService.UserFavorResp;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;

import java.util.List;

public abstract class UserFavorBaseViewModel extends BaseListCellViewModel<UserFavorResp> {
    /**
     * Immutable payload posted after each page load; total is fixed when the event is created.
     */
    public static final class DataUpdatedEvent {
        private final int total;

        public final int getTotal() {
            return this.total;
        }

        public DataUpdatedEvent(int total) {
            this.total = total;
        }
    }

    private final MutableLiveData<DataUpdatedEvent> dataUpdatedEvent = new MutableLiveData<>();
    /** How many the user has favourited: the server's total, then the list's size as items are removed. */
    private int favorCount;
    /**
     * Built once per view model, so every call to getRootCellDecorations returns these same
     * decoration instances.
     */
    private final List<ItemDecoration> rootCellDecorations = kotlin.collections.CollectionsKt.listOf(new ItemDecoration[]{
            new ItemDecorationLinear(DimensionUtils.dpToPx(8), 0, false, false, 14, null),
            new ItemDecorationGravity(DimensionUtils.dpToPx(8), Gravity.START | Gravity.END),
            new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    if (childAdapterPosition == RecyclerView.NO_POSITION) {
                        // No adapter position yet; fall back to the view holder's position
                        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
                        childAdapterPosition = childViewHolder.getOldPosition();
                        if (childAdapterPosition == RecyclerView.NO_POSITION) {
                            // Neither position is known, so outRect keeps the values it came in
                            // with and no extra spacing is added.
                            return;
                        }
                    }
                    // Extra top spacing above the first item
                    if (childAdapterPosition == 0) {
                        outRect.top = DimensionUtils.dpToPx(16);
                    }
                }
            }});

    public UserFavorBaseViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<DataUpdatedEvent> getDataUpdatedEvent() {
        return this.dataUpdatedEvent;
    }

    public final int getFavorCount() {
        return this.favorCount;
    }

    protected final void updateCount(int count) {
        this.favorCount = count;
    }

    protected final List<ItemDecoration> getRootCellDecorations() {
        return this.rootCellDecorations;
    }

    @Override
    public void onPageLoaded(int page, List<? extends IItemViewModel> chunkItems) {
        // Runs for every loaded page and ignores chunkItems. LiveData.setValue must be called on
        // the main thread, and observers see only the latest event. A pair row holds two
        // favourites, so its items are counted, not the row.
        int count = 0;
        for (ICell cell : getRootCell().getItems()) {
            count += cell instanceof PairCell ? ((PairCell<?>) cell).getList().size() : 1;
        }
        updateCount(count);
        this.dataUpdatedEvent.setValue(new DataUpdatedEvent(getFavorCount()));
    }
}
