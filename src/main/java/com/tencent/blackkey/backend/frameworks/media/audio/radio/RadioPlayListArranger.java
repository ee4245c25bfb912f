/*
 * Merges a batch of loaded radio media into the session's play list, choosing how to merge from
 * the load response and the search action. A preload response replaces the whole list. Otherwise
 * Append adds to the end, Refresh keeps items up to the current one and appends after it, and
 * Replace clears the list and restarts at index 0. Each merge locks the PlayListInfo object
 * itself, so other code touching the same list must synchronize on it too to see consistent
 * changes.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.radio;

import com.tencent.blackkey.media.session.radio.PlayMediaLoader;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RadioPlayListArranger implements com.tencent.blackkey.media.session.radio.IPlayListArranger {
    private final kotlin.jvm.functions.Function0<java.lang.Integer> idProvider;

    public RadioPlayListArranger(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<java.lang.Integer> getId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getId, "getId");
        this.idProvider = getId;
    }

    @java.lang.Override
    public void arrange(@org.jetbrains.annotations.NotNull com.tencent.blackkey.media.session.radio.RadioPlaySessionControl.SearchAction action, @org.jetbrains.annotations.NotNull com.tencent.blackkey.media.session.radio.PlayMediaLoader.LoadResponse data, @org.jetbrains.annotations.NotNull dordara.paradox.data.entity.PlaySessionInfo playSessionInfo, @org.jetbrains.annotations.NotNull dordara.paradox.modules.media.playback.IPlaybackControl playbackControl) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "action");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playSessionInfo, "playSessionInfo");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playbackControl, "playbackControl");
        // Preload is checked before the action, so a preload response replaces the list even when
        // the action is Append or Refresh.
        if (data.isPreload()) {
            replaceItems(playSessionInfo.getPlayList(), data);
            return;
        }
        switch (action) {
            case Append:
                appendItems(data, playSessionInfo, playbackControl);
                break;
            case Refresh:
                refreshItems(playSessionInfo.getPlayList(), data);
                break;
            case Replace:
                replaceItems(playSessionInfo.getPlayList(), data);
                break;
            // Any other action leaves the play list untouched.
            default:
                break;
        }
    }

    /**
     * Appends the loaded items after the existing ones and leaves the current index where it was.
     */
    private final void appendItems(com.tencent.blackkey.media.session.radio.PlayMediaLoader.LoadResponse data, dordara.paradox.data.entity.PlaySessionInfo playSessionInfo, dordara.paradox.modules.media.playback.IPlaybackControl playbackControl) {
        PlayListInfo playList = playSessionInfo.getPlayList();
        synchronized (playList) {
            List<PlayMediaInfo> items = playList.getItems();
            Iterable<PlayMediaLoader.Item> loaded = data.getList();
            // collectionSizeOrDefault presizes the list with the iterable's size when it is a
            // Collection and with 10 otherwise.
            Collection<PlayMediaInfo> mediaList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loaded, 10));
            for (PlayMediaLoader.Item item : loaded) {
                mediaList.add(item.getPlayMediaInfo());
            }
            items.addAll(mediaList);
        }
    }

    private final void refreshItems(dordara.paradox.data.entity.PlayListInfo playList, com.tencent.blackkey.media.session.radio.PlayMediaLoader.LoadResponse data) {
        synchronized (playList) {
            Iterable<PlayMediaLoader.Item> loaded = data.getList();
            List<PlayMediaInfo> mediaList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loaded, 10));
            for (PlayMediaLoader.Item item : loaded) {
                mediaList.add(item.getPlayMediaInfo());
            }
            // An empty list has no current item to keep, so the loaded items simply become the
            // list.
            if (playList.getItems().isEmpty()) {
                playList.getItems().addAll(mediaList);
            } else {
                // Drop everything after the current item before appending the new ones.
                while (playList.getItems().size() - 1 > playList.getCurrentIndex()) {
                    // Removal works from the tail. For example, with five items and current index
                    // 1, indexes 4, 3 and 2 are removed, leaving two items before the new batch is
                    // appended. When the index is at or past the last item, nothing is removed.
                    playList.getItems().remove(playList.getItems().size() - 1);
                }
                playList.getItems().addAll(mediaList);
            }
        }
    }

    private final void replaceItems(dordara.paradox.data.entity.PlayListInfo playList, com.tencent.blackkey.media.session.radio.PlayMediaLoader.LoadResponse data) {
        synchronized (playList) {
            playList.getItems().clear();
            List<PlayMediaInfo> items = playList.getItems();
            Iterable<PlayMediaLoader.Item> loaded = data.getList();
            Collection<PlayMediaInfo> mediaList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loaded, 10));
            for (PlayMediaLoader.Item item : loaded) {
                mediaList.add(item.getPlayMediaInfo());
            }
            items.addAll(mediaList);
            // The index is reset to 0 even when the loaded batch was empty, in which case it
            // points at no item.
            playList.setCurrentIndex(0);
            Unit unit = Unit.INSTANCE;
        }
    }
}
