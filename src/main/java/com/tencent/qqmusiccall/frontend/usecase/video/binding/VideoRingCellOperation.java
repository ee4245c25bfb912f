package com.tencent.qqmusiccall.frontend.usecase.video.binding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.IVideoRingCell;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * What a video ring cell's operations (RingVideoActions) do: favourite adds or removes the ring
 * from the user's favourites, share opens the share sheet, preview shows or hides the incoming-call
 * look. Returns the work started, or null when the operation is none of these.
 */
public final class VideoRingCellOperation {
    private VideoRingCellOperation() {
    }

    public static Disposable tryVideoRingCellOperation(IVideoRingCell cell, View view, int operation) {
        Context context = view.getContext();
        RingDetail ring = cell.getRing();
        if (operation == RingVideoActions.Companion.getToggleFavOperation()) {
            FavoriteService favorites = AppContext.Companion.from(context).getManager(FavoriteService.class);
            boolean favor = !cell.isFav().get();
            return (favor ? favorites.addVideoRing(ring) : favorites.removeVideoRing(ring))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> cell.isFav().set(favor), e -> ErrorDialog.instance.show("操作失败", e, "", true));
        }
        if (operation == RingVideoActions.Companion.getShareOperation()) {
            Bundle data = new Bundle();
            data.putParcelable("ARG_SHARE_DATA", ring);
            Portal.from(context).url("portal://call/action/share").putExtras(data).go();
            return null;
        }
        if (operation == RingVideoActions.Companion.getPreviewOperation() && cell instanceof VideoRingDetailItemCell) {
            ObservableBoolean preview = ((VideoRingDetailItemCell) cell).getPreviewState();
            preview.set(!preview.get());
        }
        return null;
    }
}
