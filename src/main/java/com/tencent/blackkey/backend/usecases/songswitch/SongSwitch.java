package com.tencent.blackkey.backend.usecases.songswitch;

import com.tencent.blackkey.backend.usecases.songswitch.block.SwitchBlockException;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.component.song.SongHandle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Checks a song list against the action's switch: the songs it doesn't allow are dropped and the
 * play index follows the chosen song (-1: none chosen). A chosen song that isn't allowed blocks.
 */
public final class SongSwitch extends SingleUseCase<SongSwitch.Request, SongSwitch.Response> {
    @Override
    protected Single<Response> execute(Request request) {
        return Single.fromCallable(() -> {
            List<SongHandle> allowed = new ArrayList<>();
            int playIndex = -1;
            for (int i = 0; i < request.songList.size(); i++) {
                SongHandle song = request.songList.get(i);
                if (request.action.enable(song)) {
                    if (i == request.playIndex) {
                        playIndex = allowed.size();
                    }
                    allowed.add(song);
                } else if (i == request.playIndex) {
                    throw new SwitchBlockException("[" + request.action + "] not allowed: " + song);
                }
            }
            return new Response(playIndex, allowed);
        });
    }

    public static final class Request implements RequestValue {
        private final int playIndex;
        private final List<SongHandle> songList;
        private final SongSwitchAction action;

        public Request(int playIndex, List<SongHandle> songList, SongSwitchAction action) {
            this.playIndex = playIndex;
            this.songList = songList;
            this.action = action;
        }
    }

    public static final class Response implements ResponseValue {
        private final int playIndex;
        private final List<SongHandle> songList;

        public Response(int playIndex, List<SongHandle> songList) {
            this.playIndex = playIndex;
            this.songList = songList;
        }

        public final int getPlayIndex() {
            return this.playIndex;
        }

        public final List<SongHandle> getSongList() {
            return this.songList;
        }
    }
}
