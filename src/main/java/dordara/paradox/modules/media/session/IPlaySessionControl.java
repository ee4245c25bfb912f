package dordara.paradox.modules.media.session;

import kotlin.Metadata;

import java.util.List;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;

@Metadata(mv = {1, 1, 16}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J \u0010\u0019\u001a\u00020\t2\b\b\u0001\u0010\u001a\u001a\u00020\t2\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001d0\u001cH&J\u0010\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!H&J\b\u0010\"\u001a\u00020\u001fH&J\u0012\u0010#\u001a\u0004\u0018\u00010\u001d2\u0006\u0010$\u001a\u00020\u001dH&J\u0013\u0010%\u001a\u0004\u0018\u00010\u001d2\u0006\u0010&\u001a\u00020\tH\u00a6\u0002J\u001b\u0010%\u001a\u0004\u0018\u00010\u001d2\u0006\u0010&\u001a\u00020\t2\u0006\u0010'\u001a\u00020\tH\u00a6\u0002J\u0012\u0010(\u001a\u0004\u0018\u00010\u001d2\u0006\u0010)\u001a\u00020\tH&J\u0010\u0010*\u001a\u00020\t2\u0006\u0010&\u001a\u00020\tH&J\u000e\u0010+\u001a\b\u0012\u0004\u0012\u00020\u001d0\u001cH&J\u0010\u0010,\u001a\u00020\t2\u0006\u0010-\u001a\u00020.H&J \u0010/\u001a\u00020\u001f2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u00100\u001a\u0002012\u0006\u0010\u0015\u001a\u00020\u0016H&J\b\u00102\u001a\u00020\u001fH&J\u0016\u00103\u001a\u00020\u001f2\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001d0\u001cH&J\u0010\u00104\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!H&J\u0010\u00105\u001a\u00020\u001f2\u0006\u0010\u000e\u001a\u00020\u000fH&J\u0016\u00106\u001a\u00020\u001f2\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u001d0\u001cH&J\"\u00107\u001a\u00020\u001f2\u0006\u00100\u001a\u0002012\b\b\u0001\u0010\b\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\tH&J \u00108\u001a\u0002092\u0006\u0010:\u001a\u00020\u001d2\u0006\u0010;\u001a\u0002092\u0006\u0010<\u001a\u000209H&R\u0018\u0010\u0002\u001a\u00020\u0003X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007R\u001a\u0010\b\u001a\u00020\t8gX\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u0012\u0010\u000e\u001a\u00020\u000fX\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u001a\u0010\u0012\u001a\u00020\t8fX\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0013\u0010\u000b\"\u0004\b\u0014\u0010\rR\u0012\u0010\u0015\u001a\u00020\u0016X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0017\u0010\u0018\u00a8\u0006=", d2 = {"Lornithopter/paradox/modules/media/list/IPlaySessionControl;", "", "playState", "Lornithopter/paradox/modules/media/list/PlaySessionState;", "getPlayState", "()Lornithopter/paradox/modules/media/list/PlaySessionState;", "setPlayState", "(Lornithopter/paradox/modules/media/list/PlaySessionState;)V", "repeatMode", "", "getRepeatMode", "()I", "setRepeatMode", "(I)V", "sessionId", "", "getSessionId", "()J", "shiftMode", "getShiftMode", "setShiftMode", "statistics", "Lornithopter/paradox/data/entity/PlaySessionInfo$Statistics;", "getStatistics", "()Lornithopter/paradox/data/entity/PlaySessionInfo$Statistics;", "addMedia", "mode", "mediaList", "", "Lornithopter/paradox/data/entity/PlayMediaInfo;", "addSessionListener", "", "playSessionListener", "Lornithopter/paradox/modules/media/list/PlaySessionListener;", "clearAll", "find", "playMedia", "get", "direction", "distance", "getAt", "index", "getIndex", "getMediaList", "indexOf", "playUri", "Landroid/net/Uri;", "initSession", "playListInfo", "Lornithopter/paradox/data/entity/PlayListInfo;", "release", "removeMedia", "removeSessionListener", "resumeOrInitiate", "setMedia", "setPlayList", "updateIndex", "", "playMediaInfo", "byUser", "play", "paradox_release"})
public interface IPlaySessionControl {
    public void seek(long sessionId);

    public long getSessionId();

    public void release();

    public List<PlayMediaInfo> getMediaList();

    public void setMedia(List<PlayMediaInfo> mediaList);

    public PlayMediaInfo getMediaAt(int index);

    public PlayMediaInfo getRelative(int direction, int distance);

    public int indexOf(int mode, List<PlayMediaInfo> mediaList);

    public int getRepeatMode();

    public void setRepeatMode(int repeatMode);

    public int getShiftMode();

    public void setShiftMode(int shiftMode);

    public int getIndex(int direction);

    public void initSession(long sessionId, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics);

    public void clearAll();

    public void addSessionListener(PlaySessionListener playSessionListener);

    public boolean addMedia(PlayMediaInfo playMediaInfo, boolean byUser, boolean play);

    public void removeSessionListener(PlaySessionListener playSessionListener);

    public PlaySessionInfo.Statistics getStatistics();
}
