package com.tencent.component.song.exception;

/**
 * Thrown when a song handle has no Song behind it in SongManager's cache.
 */
public class SongException extends RuntimeException {
    public SongException(String message) {
        super(message);
    }
}
