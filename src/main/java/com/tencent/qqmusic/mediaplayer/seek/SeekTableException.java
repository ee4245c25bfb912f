/*
 * Checked exception raised when a seek table cannot be built from a source.
 */
package com.tencent.qqmusic.mediaplayer.seek;

public class SeekTableException extends Exception {

    public SeekTableException(String msg) {
        super(msg);
    }
}
