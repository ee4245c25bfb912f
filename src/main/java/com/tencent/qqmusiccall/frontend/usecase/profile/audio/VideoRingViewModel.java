package com.tencent.qqmusiccall.frontend.usecase.profile.audio;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneCellOperationKt;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * The favourites' single video player: the one ring it plays (focused while the page lives), added
 * to the user's favourites first when the page is opened to add it.
 */
public final class VideoRingViewModel extends ViewModel {
    private final VideoRingDetailItemCell item;
    private final Disposable adding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public VideoRingViewModel(RingDetail ringDetail, boolean addToFav) {
        item = new VideoRingDetailItemCell(ringDetail);
        item.getState().set(VideoRingDetailItemCell.State.FOCUSED);
        // Its favourite, share and preview taps work as in the video player's pages.
        item.setOperationDelegation((view, operation, cell) -> {
            Disposable work = RingtoneCellOperationKt.tryRingtoneCellOperation(cell, view, operation, 0, false, null);
            if (work != null) {
                disposables.add(work);
            }
            return true;
        });
        adding = addToFav ? AppContext.Companion.getBaseContext().getManager(FavoriteService.class).addVideoRing(ringDetail)
                .subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer()) : null;
    }

    public VideoRingDetailItemCell getItem() {
        return item;
    }

    @Override
    protected void onCleared() {
        item.getState().set(VideoRingDetailItemCell.State.LEFT);
        if (adding != null) {
            adding.dispose();
        }
        disposables.clear();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        private final RingDetail ringDetail;
        private final boolean addToFav;

        public Factory(RingDetail ringDetail, boolean addToFav) {
            this.ringDetail = ringDetail;
            this.addToFav = addToFav;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new VideoRingViewModel(ringDetail, addToFav);
        }
    }
}
