package com.tencent.blackkey.media.session.radio;

import kotlin.Metadata;

import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.playback.IPlaybackControl;

@Metadata(mv = {1, 1, 16}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH&\u00a8\u0006\f"}, d2 = {"Lcom/tencent/blackkey/media/session/radio/IPlayListArranger;", "", "arrange", "", "action", "Lcom/tencent/blackkey/media/session/radio/RadioPlaySessionControl$ActionAfterSearch;", "data", "Lcom/tencent/blackkey/media/session/radio/PlayMediaLoader$Response;", "playSessionInfo", "Lornithopter/paradox/data/entity/PlaySessionInfo;", "playbackControl", "Lornithopter/paradox/modules/media/playback/IPlaybackControl;", "player_release"})
public interface IPlayListArranger {
    void arrange(RadioPlaySessionControl.ActionAfterSearch action, PlayMediaLoader.Response data, PlaySessionInfo playSessionInfo, IPlaybackControl playbackControl);
}
