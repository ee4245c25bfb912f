package com.tencent.blackkey.backend.frameworks.media.audio;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.Event;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;

@Metadata(mv = {1, 1, 16}, d1 = {"\0m\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0004*\u0001\t\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0001\u0012\u0006\u0010\u0005\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0006J\u001e\u0010&\u001a\u00020\u00152\u0006\u0010'\u001a\u00020\u00152\f\u0010(\u001a\b\u0012\u0004\u0012\u00020*0)H\u0016J\u0010\u0010+\u001a\u00020,2\u0006\u0010-\u001a\u00020\rH\u0016J\b\u0010.\u001a\u00020,H\u0016J\u0012\u0010/\u001a\u0004\u0018\u00010*2\u0006\u00100\u001a\u00020*H\u0016J\u0013\u00101\u001a\u0004\u0018\u00010*2\u0006\u00102\u001a\u00020\u0015H\u0096\u0002J\u001b\u00101\u001a\u0004\u0018\u00010*2\u0006\u00102\u001a\u00020\u00152\u0006\u00103\u001a\u00020\u0015H\u0096\u0002J\u0012\u00104\u001a\u0004\u0018\u00010*2\u0006\u00105\u001a\u00020\u0015H\u0016J\u0010\u00106\u001a\u00020\u00152\u0006\u00102\u001a\u00020\u0015H\u0016J\u000e\u00107\u001a\b\u0012\u0004\u0012\u00020*0)H\u0016J\u0010\u00108\u001a\u00020\u00012\u0006\u0010\u001b\u001a\u00020\u001cH\u0002J\u0010\u00109\u001a\u00020\u00152\u0006\u0010:\u001a\u00020;H\u0016J \u0010<\u001a\u00020,2\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010=\u001a\u00020>2\u0006\u0010\"\u001a\u00020#H\u0016J\b\u0010?\u001a\u00020,H\u0016J\u0016\u0010@\u001a\u00020,2\f\u0010(\u001a\b\u0012\u0004\u0012\u00020*0)H\u0016J\u0010\u0010A\u001a\u00020,2\u0006\u0010-\u001a\u00020\rH\u0016J\u0010\u0010B\u001a\u00020,2\u0006\u0010\u001b\u001a\u00020\u001cH\u0016J\u0016\u0010C\u001a\u00020,2\f\u0010(\u001a\b\u0012\u0004\u0012\u00020*0)H\u0016J \u0010D\u001a\u00020,2\u0006\u0010=\u001a\u00020>2\u0006\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020\u0015H\u0016J \u0010E\u001a\u00020F2\u0006\u0010G\u001a\u00020*2\u0006\u0010H\u001a\u00020F2\u0006\u0010I\u001a\u00020FH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0001X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\nR\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R$\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\u000f8V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u000e\u0010\u0004\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R$\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u000e\u001a\u00020\u00158V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u0014\u0010\u001b\u001a\u00020\u001c8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u001d\u0010\u001eR$\u0010\u001f\u001a\u00020\u00152\u0006\u0010\u000e\u001a\u00020\u00158V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b \u0010\u0018\"\u0004\b!\u0010\u001aR\u0014\u0010\"\u001a\u00020#8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b$\u0010%\u00a8\u0006J"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/CompositePlaySessionControl;",
        "Lornithopter/paradox/modules/media/list/IPlaySessionControl;", "context",
        "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "radio", "normal",
        "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;Lornithopter/paradox/modules/media/list/IPlaySessionControl;Lornithopter/paradox/modules/media/list/IPlaySessionControl;)V",
        "default", "eventDispatcher",
        "com/tencent/blackkey/backend/frameworks/media/audio/CompositePlaySessionControl$eventDispatcher$1",
        "Lcom/tencent/blackkey/backend/frameworks/media/audio/CompositePlaySessionControl$eventDispatcher$1;",
        "listener", "Lcom/tencent/blackkey/common/utils/Event;",
        "Lornithopter/paradox/modules/media/list/PlaySessionListener;", "value",
        "Lornithopter/paradox/modules/media/list/PlaySessionState;", "playState", "getPlayState",
        "()Lornithopter/paradox/modules/media/list/PlaySessionState;", "setPlayState",
        "(Lornithopter/paradox/modules/media/list/PlaySessionState;)V", "", "repeatMode", "getRepeatMode", "()I",
        "setRepeatMode", "(I)V", "sessionId", "", "getSessionId", "()J", "shiftMode", "getShiftMode", "setShiftMode",
        "statistics", "Lornithopter/paradox/data/entity/PlaySessionInfo$Statistics;", "getStatistics",
        "()Lornithopter/paradox/data/entity/PlaySessionInfo$Statistics;", "addMedia", "mode", "mediaList", "",
        "Lornithopter/paradox/data/entity/PlayMediaInfo;", "addSessionListener", "", "playSessionListener", "clearAll",
        "find", "playMedia", "get", "direction", "distance", "getAt", "index", "getIndex", "getMediaList",
        "getPlaySessionControl", "indexOf", "playUri", "Landroid/net/Uri;", "initSession", "playListInfo",
        "Lornithopter/paradox/data/entity/PlayListInfo;", "release", "removeMedia", "removeSessionListener",
        "resumeOrInitiate", "setMedia", "setPlayList", "updateIndex", "", "playMediaInfo", "byUser", "play",
        "media-service_release"})
public final class CompositePlaySessionControl implements IPlaySessionControl {
    private IPlaySessionControl currentControl;
    private final IModularContext context;
    private final IPlaySessionControl radioControl;
    private final IPlaySessionControl normalControl;
    private final Event<PlaySessionListener> listeners;
    private final PlaySessionListener eventDispatcher;

    @Override
    public PlayMediaInfo getMediaAt(int index) {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getMediaAt(index);
    }

    @Override
    public PlayMediaInfo getRelative(int index, int mode) {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getRelative(index, mode);
    }

    @Override
    public void release() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.release();
    }

    @Override
    public int getIndex(int mode) {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getIndex(mode);
    }

    @Override
    public boolean addMedia(PlayMediaInfo playMediaInfo, boolean byUser, boolean play) {
        Intrinsics.checkParameterIsNotNull(playMediaInfo, "playMediaInfo");
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.addMedia(playMediaInfo, byUser, play);
    }

    @Override
    public int indexOf(int mode, List<PlayMediaInfo> mediaList) {
        Intrinsics.checkParameterIsNotNull(mediaList, "mediaList");
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.indexOf(mode, mediaList);
    }

    @Override
    public void setMedia(List<PlayMediaInfo> mediaList) {
        Intrinsics.checkParameterIsNotNull(mediaList, "mediaList");
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.setMedia(mediaList);
    }

    @Override
    public void clearAll() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.clearAll();
    }

    @Override
    public List<PlayMediaInfo> getMediaList() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getMediaList();
    }

    @Override
    public int getRepeatMode() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getRepeatMode();
    }

    @Override
    public void setRepeatMode(int value) {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.setRepeatMode(value);
    }

    @Override
    public int getShiftMode() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getShiftMode();
    }

    @Override
    public void setShiftMode(int value) {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.setShiftMode(value);
    }

    @Override
    public void addSessionListener(PlaySessionListener playSessionListener) {
        Intrinsics.checkParameterIsNotNull(playSessionListener, "playSessionListener");
        this.listeners.register(playSessionListener);
    }

    @Override
    public void removeSessionListener(PlaySessionListener playSessionListener) {
        Intrinsics.checkParameterIsNotNull(playSessionListener, "playSessionListener");
        this.listeners.unregister(playSessionListener);
    }

    @Override
    public long getSessionId() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getSessionId();
    }

    @Override
    public PlaySessionInfo.Statistics getStatistics() {
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        return iPlaySessionControl.getStatistics();
    }

    // Picks the radio or the normal control, depending on which one owns the session.
    private final IPlaySessionControl getPlaySessionControl(long sessionId) {
        IPlaySessionControl iPlaySessionControl;
        if (this.context.getConfig(MediaPersistenceModule.class).isRadio(sessionId)) {
            iPlaySessionControl = this.radioControl;
        } else if (sessionId == this.context.getConfig(MediaPersistenceModule.class).getDefaultPlaySessionId()) {
            iPlaySessionControl = this.normalControl;
        } else {
            throw new IllegalArgumentException("unknown sessionId: " + sessionId);
        }
        return iPlaySessionControl;
    }

    @Override
    public void seek(long sessionId) {
        this.currentControl = getPlaySessionControl(sessionId);
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.seek(sessionId);
    }

    @Override
    public void initSession(long sessionId, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics) {
        Intrinsics.checkParameterIsNotNull(playListInfo, "playListInfo");
        Intrinsics.checkParameterIsNotNull(statistics, "statistics");
        this.currentControl = getPlaySessionControl(sessionId);
        IPlaySessionControl iPlaySessionControl = this.currentControl;
        if (iPlaySessionControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("default");
        }
        iPlaySessionControl.initSession(sessionId, playListInfo, statistics);
    }

    public CompositePlaySessionControl(IModularContext context, IPlaySessionControl radio, IPlaySessionControl normal) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(radio, "radio");
        Intrinsics.checkParameterIsNotNull(normal, "normal");
        this.context = context;
        this.radioControl = radio;
        this.normalControl = normal;
        this.listeners = new Event<>();
        // Forwards the events of both wrapped controls to this control's listeners.
        this.eventDispatcher = new PlaySessionListener() {
            @Override
            public void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                listeners.fire(new ShiftModeChangedCall(event));
            }

            @Override
            public void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                listeners.fire(new RepeatModeChangedCall(event));
            }

            @Override
            public void onPlayListContentChanged(PlayListContentChangedEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                listeners.fire(new ContentChangedCall(event));
            }

            @Override
            public void onPlayListIndexChanged(PlayListIndexChangedEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                listeners.fire(new IndexChangedCall(event));
            }

            @Override
            public void onPlaySessionStateChanged(PlaySessionStateEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                listeners.fire(new PlaySessionStateCall(event));
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                listeners.fire(new ErrorCall(e));
            }
        };
        this.radioControl.addSessionListener(this.eventDispatcher);
        this.normalControl.addSessionListener(this.eventDispatcher);
    }
}
