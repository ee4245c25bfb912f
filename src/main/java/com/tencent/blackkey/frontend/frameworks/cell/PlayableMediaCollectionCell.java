package com.tencent.blackkey.frontend.frameworks.cell;

import java.util.List;

/**
 * A cell holding playable child cells; its children join the play list of the cells beside it
 * unless it is exclusive.
 */
public interface PlayableMediaCollectionCell extends ICell {
    List<ICell> getChildren();

    boolean getExclusive();
}
