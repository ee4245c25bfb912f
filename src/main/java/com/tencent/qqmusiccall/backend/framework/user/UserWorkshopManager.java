package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.backend.user.IUserPreviewGetter;
import com.tencent.qqmusiccall.backend.user.UserPreview;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own ringtones (trimmed audio and videos), created with the main interface.
 */
public final class UserWorkshopManager implements IManager, IUserPreviewGetter {
    private AppContext context;
    private final Subject<Object> addEvents = PublishSubject.create();
    private final Subject<Object> removeEvents = PublishSubject.create();
    private final Subject<Object> updateEvents = PublishSubject.create();

    @Override
    public void onCreate(IModularContext context) {
        this.context = (AppContext) context;
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    public Observable<Object> getAddEvents() {
        return addEvents;
    }

    public Observable<Object> getRemoveEvents() {
        return removeEvents;
    }

    public Observable<Object> getUpdateEvents() {
        return updateEvents;
    }

    /** The user's works (the songs made on this device) counted, with the covers of the first three. */
    @Override
    public Single<UserPreview> getPreview() {
        return Single.fromCallable(() -> {
            List<SongHandle> songs = context.getSongDatabase().localSongRelate().query();
            List<String> pics = new ArrayList<>();
            for (SongHandle song : songs.subList(0, Math.min(3, songs.size()))) {
                pics.add(song.getCoverUrl() == null ? "" : song.getCoverUrl());
            }
            return new UserPreview(songs.size(), pics);
        });
    }
}
