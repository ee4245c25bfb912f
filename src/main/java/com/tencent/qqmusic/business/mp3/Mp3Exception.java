/*
 * Checked exception with a message, declared by Id3Tag.initialize and the Mp3File constructor.
 */
package com.tencent.qqmusic.business.mp3;

public class Mp3Exception extends Exception {
    private static final long serialVersionUID = 1L;

    public Mp3Exception(String msg) {
        super(msg);
    }
}
