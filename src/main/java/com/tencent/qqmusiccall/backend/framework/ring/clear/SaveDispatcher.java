/*
 * Picks and starts the UserWorkshopManager save call that matches the runtime subclass of one
 * stored SaveRingtone request, then maps the manager's SaveResult to a SaveRingtone.Response
 * through that path's mapper singleton. The Boolean handed in by the permission step is not read,
 * so only the request decides what runs.
 */
package com.tencent.qqmusiccall.backend.framework.ring.clear;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.backend.framework.user.UserWorkshopManager;

import kotlin.NoWhenBranchMatchedException;

// Runs after the permission check and saves according to the kind of request.
final class SaveDispatcher<T, R> implements Function {
    /**
     * Set once in the constructor; every call to save works on this same request.
     */
    final SaveRingtone.Request request;
    
    @Override
    public Object apply(Object o) {
        return save((Boolean) o);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Single<SaveRingtone.Response> save(@org.jetbrains.annotations.NotNull()
    java.lang.Boolean it) {
        // LocalAudioFile requests go to saveLocalAudio with their id, name, file and trim range,
        // in that order.
        SaveRingtone.Request current = request;
        Single single;
        if (current instanceof SaveRingtone.Request.LocalAudioFile) {
            single = AppContext.Companion.getInstance().getManager(UserWorkshopManager.class)
                    .saveLocalAudio(((SaveRingtone.Request.LocalAudioFile) request).getId(), ((SaveRingtone.Request.LocalAudioFile) request).getName(),
                    ((SaveRingtone.Request.LocalAudioFile) request).getFile(), ((SaveRingtone.Request.LocalAudioFile) request).getTrim()).map((Function) LocalAudioMapper.INSTANCE);
        } else if (current instanceof SaveRingtone.Request.OnlineSong) {
            UserWorkshopManager manager = AppContext.Companion.getInstance()
                    .getManager(UserWorkshopManager.class);
            // The trim id takes the first argument slot, and the SongHandle supplies both the name
            // and the SongId passed last.
            long trimId = ((SaveRingtone.Request.OnlineSong) request).getTrimId();
            String name = ((SaveRingtone.Request.OnlineSong) request).getSongInfo().name();
            single = manager.saveOnlineSong(trimId, name, ((SaveRingtone.Request.OnlineSong) request).getFile(), ((SaveRingtone.Request.OnlineSong) request).getTrim(),
                    new SongId(((SaveRingtone.Request.OnlineSong) request).getSongInfo())).map((Function) OnlineSongMapper.INSTANCE);
        } else {
            // Any subclass other than the three known ones throws NoWhenBranchMatchedException
            // here instead of returning a Single.
            if (!(current instanceof SaveRingtone.Request.LocalVideoFile)) {
                throw new NoWhenBranchMatchedException();
            }
            // Video requests forward their export parameters and progress callback to
            // saveVideoRing unchanged.
            single = AppContext.Companion.getInstance().getManager(UserWorkshopManager.class)
                    .saveVideoRing(((SaveRingtone.Request.LocalVideoFile) request).getParam(), ((SaveRingtone.Request.LocalVideoFile) request).getOnProgress()).map((Function) LocalVideoMapper.INSTANCE);
        }
        return single;
    }
    
    SaveDispatcher(SaveRingtone.Request request) {
        super();
        this.request = request;
    }
}
