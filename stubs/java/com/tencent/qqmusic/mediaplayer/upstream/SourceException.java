// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): an error of a media
// source, with the source it came from.
package com.tencent.qqmusic.mediaplayer.upstream;

public class SourceException extends Exception {
    private final String source;

    public SourceException(String message, String source) {
        super(message);
        this.source = source;
    }

    public SourceException(String message, String source, Throwable cause) {
        super(message, cause);
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
