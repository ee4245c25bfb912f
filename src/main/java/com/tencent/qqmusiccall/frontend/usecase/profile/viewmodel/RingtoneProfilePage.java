package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.cell.interaction.Operations;
import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ObservableArrayList;
import com.tencent.blackkey.frontend.widget.ErrorDialog;
import com.tencent.blackkey.frontend.utils.ViewContextKt;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.backend.framework.ring.clear.SetRingtone;
import com.tencent.qqmusiccall.backend.framework.ring.ringtone.RingtoneUtil;
import com.tencent.qqmusiccall.backend.framework.ring.usecase.RenameTrimRingtone;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.list.IPageResp;
import com.tencent.qqmusiccall.frontend.usecase.profile.usecase.DeleteWorkshopItem;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.LocalTrimAudioItemCell;
import com.tencent.qqmusiccall.frontend.usecase.share.localshare.ShareLocalMedia;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.RingVideoActions;
import com.tencent.qqmusiccall.frontend.utils.ActionSheetCellBuilderKt;
import com.tencent.qqmusiccall.frontend.utils.playback.PlaybackUtilsKt;

import dordara.paradox.data.store.model.LocalFileInfo;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My works (UserSelfCutActivity): the audio ringtones the user saved from the trim screen, each a local song on its
 * file. A row sets itself as a ringtone (the set-ringtone sheet), renames itself (the name dialog), shares its file
 * (ShareLocalMedia) and, from its more
 * sheet, renames or deletes itself.
 */
public final class RingtoneProfilePage extends BaseListCellViewModel<RingtoneProfilePage.Works> {
    private final IListViewModel rootCell = new RootCell();

    public RingtoneProfilePage(Application application) {
        super(application);
        rootCell.setOperation((root, view, operation, cell) -> onOperation(view, operation, cell));
    }

    @Override
    public IListViewModel getRootCell() {
        return rootCell;
    }

    @Override
    public Single<Works> fetchCells(int page) {
        return getContext().getManager(UserWorkshopManager.class).getLocalTrimmedAudios().map(Works::new);
    }

    @Override
    public List<IItemViewModel> flatten(Works works, int page) {
        List<IItemViewModel> cells = new ArrayList<>();
        for (File file : works.files) {
            SongHandle song = new SongHandle(file.getAbsolutePath().hashCode(), SongType.LOCAL);
            song.attachLocalFile(new LocalFileInfo(file.getAbsolutePath(), SongQuality.LOW.getValue()));
            song.withName(FilesKt.getNameWithoutExtension(file));
            cells.add(new LocalTrimAudioItemCell(song.getId(), song, "", "", file.lastModified()));
        }
        return cells;
    }

    private boolean onOperation(View view, int operation, ICell cell) {
        if (!(cell instanceof LocalTrimAudioItemCell)) {
            return false;
        }
        LocalTrimAudioItemCell item = (LocalTrimAudioItemCell) cell;
        File file = new File(item.getMedia().getLocalFilePath());
        if (operation == RingtoneActionIds.actionItemClick()) {
            // The row's tap plays or pauses the work's preview, as a ringtone row's does.
            autoDisposeRx(PlaybackUtilsKt.togglePlay(item, view, 0, false)
                    .subscribe(playing -> { }, e -> ErrorDialog.instance.show("播放失败", e, "", true)));
        } else if (operation == RingtoneActionIds.actionSetRingtone()) {
            autoDisposeRx(Maybe.create(new RingtoneTypeSource<>(99, view.getContext()))
                    .map(new RingtoneTypePairMapper<>(file))
                    .flatMapSingleElement(pair -> getContext().getUseCaseHandler().execute(new SetRingtone(),
                            new SetRingtone.Request.Audio(pair.getFirst(), pair.getSecond(), item.getMedia().name(), null)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RingtoneSetConsumer.INSTANCE, ErrorToastConsumer2.INSTANCE));
        } else if (operation == RingtoneActionIds.actionRename() || operation == RingVideoActions.INSTANCE.renameAction()) {
            Activity activity = ViewContextKt.findActivity(view.getContext());
            autoDisposeRx(RingtoneUtil.INSTANCE.showCustomRingNameDialog(activity, item.getId(), item.getMedia().name(),
                    activity.getString(R.string.ring_rename), name -> {
                        autoDisposeRx(getContext().getUseCaseHandler().execute(new RenameTrimRingtone(), new RenameTrimRingtone.Request(file, name))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(resp -> replace(item, flatten(new Works(CollectionsKt.listOf(resp.getFile())), 0)))
                                .subscribe(RingRenameConsumer.INSTANCE, RenameErrorConsumer.INSTANCE));
                        return Unit.INSTANCE;
                    }));
        } else if (operation == RingVideoActions.INSTANCE.deleteAction()) {
            autoDisposeRx(getContext().getUseCaseHandler().execute(new DeleteWorkshopItem(), new DeleteWorkshopItem.Request(file))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(resp -> replace(item, new ArrayList<>()))
                    .subscribe(DeleteResponseConsumer.INSTANCE, DeleteErrorConsumer.INSTANCE));
        } else if (operation == RingtoneActionIds.actionShare()) {
            autoDisposeRx(getContext().getUseCaseHandler().execute(new ShareLocalMedia(),
                    new ShareLocalMedia.Request(ViewContextKt.findActivity(view.getContext()), file, item.getMedia().name()))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareResponseConsumer.INSTANCE, ErrorToastConsumer2.INSTANCE));
        } else if (operation == RingtoneActionIds.actionMore() || operation == Operations.longClick) {
            ActionSheetCellBuilderKt.showActionSheet(view.getContext(), item, RingActionSheet.INSTANCE);
        } else {
            return false;
        }
        return true;
    }

    private void replace(ICell item, List<? extends ICell> cells) {
        List<ICell> items = rootCell.getItems();
        int at = items.indexOf(item);
        if (at >= 0) {
            items.remove(at);
            items.addAll(at, cells);
        }
    }

    /** The saved files, all at once (one page). */
    public static final class Works implements IPageResp {
        private final List<File> files;

        public Works(List<File> files) {
            this.files = files;
        }

        @Override
        public boolean getHasMore() {
            return false;
        }

        @Override
        public int getTotalCount() {
            return files.size();
        }
    }

    private static final class RootCell extends IListViewModel {
        private final ItemBinding<ICell> itemBinding = ItemBinding.of(new OnItemBindClass<ICell>()
                .map(LocalTrimAudioItemCell.class, BR.item, R.layout.trim_local_audio_cell_expandable)
                .map(LoadingItemViewModel.class, BR.item, R.layout.common_content_list_cell_loading));

        RootCell() {
            super(0L, new ObservableArrayList());
        }

        @Override
        public ItemBinding<ICell> getItemBinding() {
            return itemBinding;
        }

        @Override
        public LayoutManagers.LayoutManagerFactory getLayoutManager() {
            return LayoutManagerFactory.instance;
        }

        @Override
        public List<RecyclerView.ItemDecoration> getDecorations() {
            return new ArrayList<>();
        }
    }
}
