package com.tencent.blackkey.frontend.usecases.media.common;

/**
 * A list item showing the playing media's duration and progress (ms), kept up to date by
 * MediaProgressBinder.
 */
public interface IProgressItem {
    int getMediaDuration();

    void setMediaDuration(int mediaDuration);

    int getMediaProgress();

    void setMediaProgress(int mediaProgress);
}
