package com.tencent.blackkey.frontend.usecases.media.favorite;

import android.content.Context;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import java.util.List;

/**
 * Keeps a list's album cells' favourite state in step with the user's favourites. This app favours
 * an album through its songs, so it follows the songs' favourites.
 */
public final class FavorAlbumComponent extends FavorSongComponent {
    public FavorAlbumComponent(Context context, List<ICell> items) {
        super(context, items);
    }
}
