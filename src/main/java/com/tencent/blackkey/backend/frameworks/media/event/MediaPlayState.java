/*
 * Integer play-state codes 0 to 5 used by PlayStateEvent and the dispatcher; SOURCE retention
 * drops the annotation after compilation.
 */
package com.tencent.blackkey.backend.frameworks.media.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaPlayState {

    int idle = 0;
    int preparing = 1;
    int playing = 2;
    int paused = 3;
    int ended = 4;
    int buffering = 5;
}
