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

import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.media.video.VideoUriLoader;
import com.tencent.blackkey.backend.frameworks.streaming.video.UriList;
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoFormat;
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoQuality;
import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetKt;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.frontend.usecase.actionsheet.VideoRingSetActionSheet;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * What a video ring cell's operations (RingVideoActions) do: favourite adds or removes the ring
 * from the user's favourites, share opens the share sheet, set-current saves the video and opens the
 * video ringtone sheet (everyone or chosen contacts), preview shows or hides the incoming-call look.
 * Returns the work started, or null when the operation is none of these.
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
            // 4: a video ring (ShareActionSheet's video request)
            data.putInt("ARG_SHARE_CONTENT_TYPE", 4);
            Portal.from(context).url("portal://call/action/share").putExtras(data).go();
            return null;
        }
        if (operation == RingVideoActions.Companion.getSetCurrentOperation()) {
            return saveVideo(ring)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saved -> ActionSheetKt.showActionSheet(new VideoRingSetActionSheet(context, saved), context),
                            e -> ErrorDialog.instance.show("设置失败", e, "", true));
        }
        if (operation == RingVideoActions.Companion.getPreviewOperation() && cell instanceof VideoRingDetailItemCell) {
            ObservableBoolean preview = ((VideoRingDetailItemCell) cell).getPreviewState();
            preview.set(!preview.get());
        }
        return null;
    }

    /**
     * The ring with its video in a file of the video ringtones' folder (what setting a video ringtone takes):
     * as it is when it has one, else its media downloaded (the app's DownloadService) from the address its player plays.
     */
    private static Single<RingDetail> saveVideo(RingDetail ring) {
        if (ring.getLocalFilePath() != null) {
            return Single.just(ring);
        }
        File file = AppContext.Companion.getContext().getManager(CustomRingtoneManager.class)
                .getRingtoneFile(ring.getTitle() + "_" + ring.getMediaId() + ".mp4", CustomRingtoneManager.RingtoneType.CallVideo);
        return AppContext.Companion.getContext().getManager(VideoUriLoader.class).load(new QQVideoStreamingExtraArgs(ring.getMediaId()))
                .observeOn(Schedulers.io())
                .flatMap(uris -> {
                    UriList.VideoUri uri = uris.findUri(VideoFormat.Mp4, VideoQuality.P270, true);
                    if (uri == null || uri.getUri() == null) {
                        throw new IllegalStateException("视频未下载");
                    }
                    file.getParentFile().mkdirs();
                    return AppContext.Companion.getContext().getManager(DownloadService.class).download(uri.getUri().toString(), file.getPath(), null);
                })
                .map(downloaded -> new VideoRingDetailViewModel.RingDetail(ring.getVideoRingId(), ring.getMediaId(), ring.getTitle(), ring.getViewCount(),
                            ring.getFavCount(), ring.getShareCount(), ring.isFav(), ring.getCoverUrl(), file.getPath(), ring.getSource()));
    }
}
