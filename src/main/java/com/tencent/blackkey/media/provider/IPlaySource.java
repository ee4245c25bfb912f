/*
 * Contract for a play source: a string id, a precondition check on PlayArgs before playback,
 * creation of the StreamingRequest (which may fail with SourceException), and the ICacheStrategy
 * for its media.
 */
package com.tencent.blackkey.media.provider;

import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.player.cache.ICacheStrategy;
import com.tencent.blackkey.media.player.error.SourceException;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;

public interface IPlaySource {

    String getId();

    boolean checkPlayPreCondition(PlayArgs playArgs);

    StreamingRequest createStreamingRequest(PlayArgs playArgs) throws SourceException;

    ICacheStrategy provideCacheStrategy();
}
