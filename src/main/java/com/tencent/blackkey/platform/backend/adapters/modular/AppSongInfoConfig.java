package com.tencent.blackkey.platform.backend.adapters.modular;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.songinfo.ISongInfoRepoConfig;
import com.tencent.blackkey.backend.frameworks.songinfo.SongIdType;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.model.SongInfo;
import com.tencent.component.song.persistence.SongDatabase;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The song repository's sources: the app's song database, and the song module of the server for songs
 * not known yet. The app keeps no local music library in memory.
 */
public final class AppSongInfoConfig implements ISongInfoRepoConfig {
    public static final String MODULE = "call.song.SongInfoSvr";
    public static final String METHOD = "GetSongInfo";

    @Override
    public SongDatabase getSongDatabase() {
        return AppContext.Companion.getInstance().getSongDatabase();
    }

    @Override
    public Single<List<SongInfo>> querySong(List<SongIdType> songIds) {
        List<Long> ids = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (SongIdType songId : songIds) {
            ids.add(songId.getId());
            types.add(songId.getType().ordinal());
        }
        JsonRequest param = new JsonRequest().addLongList("ids", ids).addIntList("types", types);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest()).map(it -> {
            JsonArray list = it.getItem(MODULE, METHOD).data.getAsJsonArray("list");
            List<SongInfo> songs = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                songs.add(new Gson().fromJson(list.get(i), SongInfo.class));
            }
            return songs;
        });
    }

    @Override
    public Observable<?> getUserLoginStateEvent() {
        return AppContext.Companion.getInstance().getManager(LoginManager.class).observeLoginState();
    }

    @Override
    public Map<Long, SongHandle> getLocalSongs() {
        return Collections.emptyMap();
    }
}
