package com.tencent.qqmusiccall.frontend.usecase.media.favorite;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.usecases.media.favorite.FavorSongComponent;

import java.util.List;

/**
 * Keeps the favourite state of the ringtones a list shows (a song list's or a category's) in step
 * with the user's favourites.
 */
public final class FavorListComponent extends FavorSongComponent {
    public FavorListComponent(Context context, List<ICell> items) {
        super(context, items);
    }
}
