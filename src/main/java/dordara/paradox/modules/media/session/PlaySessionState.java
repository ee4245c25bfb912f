package dordara.paradox.modules.media.session;

/**
 * The state of a play session: not loaded yet, loading its play list, or ready to play.
 */
public enum PlaySessionState {
    UNINITIALIZED,
    PREPARING,
    PREPARED
}
