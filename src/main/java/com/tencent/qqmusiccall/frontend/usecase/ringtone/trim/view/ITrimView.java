/*
 * Contract for a ringtone trim control: reading and setting start and end positions, following
 * playback through seek and onPlayProgress, async preparation from a TrimResult, destroy, and an
 * event dispatcher whose listeners hear scroll start, progress and completion with both positions,
 * the touch x and the moved Handle.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view;

import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.RingtoneTrimViewModel;

import io.reactivex.Completable;

public interface ITrimView {
    public enum Handle {
        Start,
        End
    }

    public interface Listener {
        void onScrollCompleted(long startPosition, long endPosition, float adjustX, Handle handle);

        void onScrollStarted(long startPosition, long endPosition, float adjustX, Handle handle);

        void onScrolling(long startPosition, long endPosition, float adjustX, Handle handle);
    }

    void destroy();

    long getEndPosition();

    EventDispatcher<Listener> getEvent();

    long getStartPosition();

    boolean getStarted();

    void onPlayProgress(long position);

    Completable prepare(RingtoneTrimViewModel.TrimResult trimInfo);

    void seek(long position);

    void setEndPosition(long position);

    void setStartPosition(long position);

    void setStarted(boolean started);
}
