package com.tencent.blackkey.frontend.usecases.media.favorite;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.BaseRingtoneItemCell;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the favourite flag of a list's song (ringtone) cells in step with the user's favourites:
 * a song favoured or unfavoured anywhere shows so in every list that holds it.
 */
public class FavorSongComponent implements ListViewModelComponent {
    private final Disposable updates;

    public FavorSongComponent(Context context, List<ICell> items) {
        updates = AppContext.Companion.from(context).getManager(FavoriteService.class).getFavorAudioUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    for (ICell cell : items) {
                        if (cell instanceof BaseRingtoneItemCell && ((BaseRingtoneItemCell) cell).getSongId().getId() == event.getId()) {
                            ((BaseRingtoneItemCell) cell).setCollectFlag(event.getAction() == FavoriteService.FavorAction.ADD);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        updates.dispose();
    }
}
