/*
 * Callback contract for play-session observers, registered and removed through
 * IPlaySessionControl's addSessionListener and removeSessionListener, with one method for each
 * kind of change: list index, list content, shift mode, repeat mode and session state.
 */
package dordara.paradox.modules.media.session;

import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;

public interface PlaySessionListener {
    public void onPlayListIndexChanged(PlayListIndexChangedEvent event);

    public void onPlayListContentChanged(PlayListContentChangedEvent event);

    public void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event);

    public void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent event);

    public void onPlaySessionStateChanged(PlaySessionStateEvent event);

    /**
     * Failures arrive as a plain Throwable instead of an event object.
     */
    public void onError(Throwable throwable);
}
