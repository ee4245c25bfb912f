/*
 * Wraps a radio queue and a normal queue behind one IPlaySessionControl so callers see a single
 * player. findSessionById maps a session id to a queue through IMediaServiceConfig, and removeAt
 * and insertItem store that choice in currentSession, which every later routed call reads. Events
 * from both queues reach one inner listener that forwards them to the listeners registered here,
 * so those listeners hear both queues whichever is current. Before the first removeAt or
 * insertItem, every call other than addListener and removeListener throws.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import com.tencent.blackkey.backend.frameworks.media.IMediaServiceConfig;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.EventDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;

import java.util.List;

/**
 * Routes IPlaySessionControl calls to one of two queues, radio or normal. Only removeAt and insertItem pick
 * the queue by session id; every other call goes to whichever queue was picked last.
 */
public final class MultiSessionPlayer implements IPlaySessionControl {
  /**
   * Added to both queues in the constructor; its callbacks relay each event to sessionListeners.
   */
  private final PlaySessionListener sessionListener;
  private final IModularContext context;
  private final IPlaySessionControl radioSession;
  private final IPlaySessionControl normalSession;
  /**
   * Null until removeAt or insertItem succeeds; while it is null the routed methods throw
   * UninitializedPropertyAccessException naming "default".
   */
  private IPlaySessionControl currentSession;
  /**
   * Listeners registered through addListener; they get events from both queues, not only from the
   * current one.
   */
  private final EventDispatcher<PlaySessionListener> sessionListeners = new EventDispatcher<>();

  // Radio session ids map to the radio queue, the default session id to the normal queue.
  private final IPlaySessionControl findSessionById(int sessionId) {
    // The radio check runs first, so an id the config treats both as radio and as the default goes
    // to the radio queue. The config is looked up again on each call.
    if (this.context.getConfig(IMediaServiceConfig.class).isRadio(sessionId)) {
      return this.radioSession;
    }
    else if (sessionId == this.context.getConfig(IMediaServiceConfig.class).getDefaultPlaySessionId()) {
      return this.normalSession;
    }
    else {
      // Any id that is neither radio nor the default is rejected; because the throw happens before
      // the caller assigns currentSession, the previously picked queue stays current.
      String msg = "unknown sessionId: " + sessionId;

      throw new IllegalArgumentException(msg);
    }
  }

  @Override
  public void removeAt(int sessionId) {
    // Picks the queue before delegating, so afterwards every routed method targets the queue
    // owning this id; for example, removeAt with a radio id makes a later getPlaylist return the
    // radio queue's list.
    this.currentSession = findSessionById(sessionId);
    IPlaySessionControl queue = this.currentSession;
    // findSessionById returns only one of the two queues checked non-null in the constructor, so
    // this branch is reached only if that changes.
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    // The same id is passed on, so the chosen queue also sees which session was meant.
    queue.removeAt(sessionId);
  }

  @Override
  public void insertItem(int sessionId, PlayListInfo playListInfo, PlaySessionInfo.Statistics statistics) {
    // Both arguments are checked before any queue is picked, so a null argument leaves
    // currentSession unchanged.
    Intrinsics.checkParameterIsNotNull(playListInfo, "playListInfo");
    Intrinsics.checkParameterIsNotNull(statistics, "statistics");
    this.currentSession = this.findSessionById(sessionId);
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.insertItem(sessionId, playListInfo, statistics);
  }

  @Override
  public PlayMediaInfo getItemAt(int index) {
    // Reads the queue picked last; the same fetch, null check and delegate steps repeat in each
    // routed method below.
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getItemAt(index);
  }

  @Override
  public PlayMediaInfo findItem(int index, int offset) {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.findItem(index, offset);
  }

  @Override
  public void release() {
    // Releases only the current queue; the other queue and the listener registrations are left as
    // they are.
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.release();
  }

  @Override
  public int getIndex(int id) {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getIndex(id);
  }

  @Override
  public void setShiftMode(int mode) {
    // A mode set here affects only the current queue; after a switch, getShiftMode reads the other
    // queue's value.
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.setShiftMode(mode);
  }

  @Override
  public boolean prepareItem(PlayMediaInfo playMediaInfo, boolean flag, boolean extraFlag) {
    // The argument is checked before the current queue is read, so a null item fails with the
    // argument error even when no queue has been picked yet.
    Intrinsics.checkParameterIsNotNull(playMediaInfo, "playMediaInfo");
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.prepareItem(playMediaInfo, flag, extraFlag);
  }

  @Override
  public int indexOfItem(int index, List<PlayMediaInfo> mediaList) {
    // As in prepareItem, the null check on mediaList comes before the current-queue check.
    Intrinsics.checkParameterIsNotNull(mediaList, "mediaList");
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.indexOfItem(index, mediaList);
  }

  @Override
  public void setPlaylist(List<PlayMediaInfo> mediaList) {
    // Replaces the list of the current queue only; the other queue keeps its own playlist.
    Intrinsics.checkParameterIsNotNull(mediaList, "mediaList");
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.setPlaylist(mediaList);
  }

  @Override
  public void clearAll() {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.clearAll();
  }

  @Override
  public List<PlayMediaInfo> getPlaylist() {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getPlaylist();
  }

  @Override
  public int getRepeatMode() {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getRepeatMode();
  }

  @Override
  public void setRepeatMode(int mode) {
    // Like setShiftMode, this changes only the current queue's repeat mode.
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    queue.setRepeatMode(mode);
  }

  @Override
  public int getShiftMode() {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getShiftMode();
  }

  @Override
  public void addListener(PlaySessionListener playSessionListener) {
    Intrinsics.checkParameterIsNotNull(playSessionListener, "playSessionListener");
    // Needs no current queue, so listeners can be added before the first removeAt or insertItem;
    // registration lives in sessionListeners, not in either queue.
    this.sessionListeners.register(playSessionListener);
  }

  @Override
  public void removeListener(PlaySessionListener playSessionListener) {
    Intrinsics.checkParameterIsNotNull(playSessionListener, "playSessionListener");
    this.sessionListeners.unregister(playSessionListener);
  }

  @Override
  public int getSessionId() {
    // Reports the id of the queue picked last, as that queue gives it.
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getSessionId();
  }

  @Override
  public PlaySessionInfo.Statistics getPlayState() {
    IPlaySessionControl queue = this.currentSession;
    if (queue == null) {
      Intrinsics.throwUninitializedPropertyAccessException("default");
    }

    return queue.getPlayState();
  }

  /**
   * All three arguments must be non-null; both queues are kept for the object's lifetime, and no
   * current queue is chosen here.
   */
  public MultiSessionPlayer(IModularContext context, IPlaySessionControl radio, IPlaySessionControl normal) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(radio, "radio");
    Intrinsics.checkParameterIsNotNull(normal, "normal");
    this.context = context;
    this.radioSession = radio;
    this.normalSession = normal;
    // Forwards the events of both sessions to the listeners registered here.
    this.sessionListener = new PlaySessionListener() {
      @Override
      public void onTimelineChange(PlayListShiftModeChangedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Each callback hands the same event object, unchanged, to every registered listener; the
        // Function1 returns Unit only to fit the Kotlin function type.
        sessionListeners.forEachListener(new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object o) {
            PlaySessionListener it = (PlaySessionListener) o;
            Intrinsics.checkParameterIsNotNull(it, "receiver$0");
            it.onTimelineChange(event);
            return Unit.INSTANCE;
          }
        });
      }

      @Override
      public void onTrackChange(PlayListRepeatModeChangedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        sessionListeners.forEachListener(new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object o) {
            PlaySessionListener it = (PlaySessionListener) o;
            Intrinsics.checkParameterIsNotNull(it, "receiver$0");
            it.onTrackChange(event);
            return Unit.INSTANCE;
          }
        });
      }

      @Override
      public void onMediaInfo(PlayListContentChangedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        sessionListeners.forEachListener(new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object o) {
            PlaySessionListener it = (PlaySessionListener) o;
            Intrinsics.checkParameterIsNotNull(it, "receiver$0");
            it.onMediaInfo(event);
            return Unit.INSTANCE;
          }
        });
      }

      @Override
      public void onPlaybackError(PlayListIndexChangedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        sessionListeners.forEachListener(new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object o) {
            PlaySessionListener it = (PlaySessionListener) o;
            Intrinsics.checkParameterIsNotNull(it, "receiver$0");
            it.onPlaybackError(event);
            return Unit.INSTANCE;
          }
        });
      }

      @Override
      public void onPlaySessionStateChanged(PlaySessionStateEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        sessionListeners.forEachListener(new kotlin.jvm.functions.Function1() {
          @Override
          public Object invoke(Object o) {
            PlaySessionListener it = (PlaySessionListener) o;
            Intrinsics.checkParameterIsNotNull(it, "receiver$0");
            it.onPlaySessionStateChanged(event);
            return Unit.INSTANCE;
          }
        });
      }
    };
    // Registering with both queues here means events from the queue that is not current are still
    // forwarded.
    this.radioSession.addListener(this.sessionListener);
    this.normalSession.addListener(this.sessionListener);
  }
}
