package com.tencent.blackkey.backend.usecases.songswitch.block;

/**
 * The song switch does not allow the action on the song: its message says why.
 */
public class SwitchBlockException extends RuntimeException {
    public SwitchBlockException(String message) {
        super(message);
    }
}
