package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.frontend.usecase.profile.action.UserFavorOps;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.usecase.CutRingtoneUseCase;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoRingCellOperation;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilder;
import com.tencent.qqmusiccall.frontend.utils.playback.PlaybackUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * What a ringtone cell's operations do (RingtoneActionIds): its tap plays or pauses its preview,
 * its more icon opens its action sheet, set-ringtone opens the set-ringtone sheet (call, contacts,
 * notification, alarm) and sets the chosen kind, favourite adds or removes it from the user's
 * favourites, share and trim open their pages. Returns the work started, or null when the
 * operation is not a ringtone cell's.
 */
public final class RingtoneCellOperationKt {
    private static final CustomRingtoneManager.RingtoneType[] SET_TYPES = {
            CustomRingtoneManager.RingtoneType.CallAudio, CustomRingtoneManager.RingtoneType.ContactAudio,
            CustomRingtoneManager.RingtoneType.Notification, CustomRingtoneManager.RingtoneType.SystemAlarm};
    private static final String[] SET_TITLES = {"设为来电铃声", "设为联系人铃声", "设为通知铃声", "设为闹钟铃声"};
    /** The set-ringtone sheet's operations: SET_BASE + the kind's place in SET_TYPES. */
    private static final int SET_BASE = RingtoneActionIds.actionRename() + 1000;

    private RingtoneCellOperationKt() {
    }

    // Bits 4, 8 and 16 of the mask leave repeatMode, includeSibling and from at 0, false and null.
    public static Disposable tryRingtoneCellOperation$default(ICell item, View view, int operation, int repeatMode,
            boolean includeSibling, Object from, int mask, Object marker) {
        return tryRingtoneCellOperation(item, view, operation, (mask & 4) != 0 ? 0 : repeatMode,
                (mask & 8) != 0 ? false : includeSibling, (mask & 16) != 0 ? null : from);
    }

    /** from: the page the operation came from, for its report. */
    public static Disposable tryRingtoneCellOperation(ICell item, View view, int operation, int repeatMode,
            boolean includeSibling, Object from) {
        if (item instanceof IVideoRingCell) {
            return VideoRingCellOperation.tryVideoRingCellOperation((IVideoRingCell) item, view, operation);
        }
        if (item instanceof PgcSongListEntranceCell) {
            // The song-list entrance opens the song lists home under its title.
            Portal.from(view.getContext()).url("portal://call/songlist/home")
                    .putString("ARG_TITLE", ((PgcSongListEntranceCell) item).getTitle()).go();
            return null;
        }
        if (!(item instanceof RingtoneItem)) {
            return null;
        }
        RingtoneItem cell = (RingtoneItem) item;
        Context context = view.getContext();
        if (operation == RingtoneActionIds.getCellAction()) {
            return PlaybackUtilsKt.togglePlay(cell, view, repeatMode, includeSibling)
                    .subscribe(playing -> { }, e -> ErrorDialog.instance.show("播放失败", e, "", true));
        }
        if (operation == RingtoneActionIds.getPanelIconAction()) {
            ActionSheetCellBuilder builder = new ActionSheetCellBuilder(context, cell);
            ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_ring_white_24px, "设铃声", RingtoneActionIds.getRingAction(), 0, 8, null);
            ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_favorite_white_24dp, cell.isFavored() ? "取消收藏" : "收藏", RingtoneActionIds.getFavoriteAction(), 0, 8, null);
            ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_bk_share_white_30dp, "分享", RingtoneActionIds.getShareAction(), 0, 8, null);
            ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_ring_white_24px, "截取", RingtoneActionIds.getCutAction(), 0, 8, null);
            builder.build();
            return null;
        }
        if (operation == RingtoneActionIds.getRingAction()) {
            ActionSheetCellBuilder builder = new ActionSheetCellBuilder(context, cell);
            for (int i = 0; i < SET_TYPES.length; i++) {
                ActionSheetCellBuilder.addCell$default(builder, R.drawable.ic_ring_white_24px, SET_TITLES[i], SET_BASE + i, 0, 8, null);
            }
            builder.build();
            return null;
        }
        if (operation >= SET_BASE && operation < SET_BASE + SET_TYPES.length) {
            return AppContext.Companion.from(context).getUseCaseHandler()
                    .execute(new SetRingtone(), new SetRingtone.Request.Song(cell.getMedia(), SET_TYPES[operation - SET_BASE]))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> AppLogger.i("RingtoneCellOperation", "ringtone set: " + resp.getFile()),
                            e -> ErrorDialog.instance.show("设置铃声失败", e, "", true));
        }
        if (operation == RingtoneActionIds.getFavoriteAction()) {
            // Through the use case, whose login interceptor sends a signed-out user to sign in first.
            boolean favor = !cell.isFavored();
            return AppContext.Companion.from(context).getUseCaseHandler()
                    .execute(new UserFavorOps(), new UserFavorOps.Request.SongRequest(cell.getMedia(), favor ? UserFavorOps.Op.Add : UserFavorOps.Op.Remove))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        cell.setCollectFlag(favor);
                        cell.setFavorNum(Math.max(0, cell.getFavorNum() + (favor ? 1 : -1)));
                    }, e -> ErrorDialog.instance.show("操作失败", e, "", true));
        }
        if (operation == RingtoneActionIds.getShareAction()) {
            Bundle data = new Bundle();
            data.putSerializable("ARG_SHARE_DATA", cell.getMedia());
            // 1: a song (a ring is shared as its song, ShareActionSheet's ring request)
            data.putInt("ARG_SHARE_CONTENT_TYPE", 1);
            Portal.from(context).url("portal://call/action/share").putExtras(data).go();
            return null;
        }
        if (operation == RingtoneActionIds.getCutAction()) {
            return AppContext.Companion.from(context).getUseCaseHandler()
                    .execute(new CutRingtoneUseCase(), new CutRingtoneUseCase.Request(context, cell.getMedia()))
                    .subscribe(resp -> { }, e -> ErrorDialog.instance.show("截取失败", e, "", true));
        }
        return null;
    }
}
