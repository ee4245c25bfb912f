package com.tencent.qqmusicplayerprocess.network.request;

/**
 * A listener for one result code of a request: handle() runs when the answer has that code;
 * isConsumed says the answer needs no further delivery, isFinal that no later listener runs.
 */
public interface SongListHomeRootCell {
    void handle();

    boolean isConsumed();

    boolean isFinal();
}
