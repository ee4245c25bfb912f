// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): an error of a data
// source while reading, with the source it came from.
package com.tencent.qqmusic.mediaplayer.upstream;

public class DataSourceException extends SourceException {
    public DataSourceException(String message, String source) {
        super(message, source);
    }
}
