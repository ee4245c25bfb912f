// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): a loaded chunk could
// not be written to the buffer.
package com.tencent.qqmusic.mediaplayer.upstream;

public class WriteException extends Exception {
    public WriteException(String message) {
        super(message);
    }
}
