package com.tencent.blackkey.frontend.frameworks.cell;

/**
 * A cell that plays its media (song) when tapped; an exclusive cell plays alone, without the
 * playable cells beside it as the play list.
 */
public interface PlayableMediaCell<T> extends ICell {
    T getSong();

    boolean getExclusive();
}
