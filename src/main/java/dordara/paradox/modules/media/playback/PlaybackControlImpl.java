/*
 * Wraps one IMediaPlayer and forwards state, position, listener, loop and stop calls to it
 * unchanged. initPlayer(Uri) and play(PlayMediaInfo) first convert the uri through getPlayUri,
 * record the matching PlayMediaInfo, then start the player. release clears that record. play(Uri)
 * and stop pass straight through and leave the record as it is, so after stop getCurrentPlayMedia
 * still returns the last recorded item.
 */
package dordara.paradox.modules.media.playback;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.wave.IMediaPlayer;
import dordara.wave.MediaPlayerListener;

/**
 * Implementation of [IPlaybackControl]
 * All function calls will proxy to [mediaPlayer]
 */
public final class PlaybackControlImpl implements IPlaybackControl {
    private final IMediaPlayer mediaPlayer;

    public final IMediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    private PlayMediaInfo currentPlayMedia;

    @Override
    public PlayMediaInfo getCurrentPlayMedia() {
        return this.currentPlayMedia;
    }

    public void setCurrentPlayMedia(PlayMediaInfo currentPlayMedia) {
        this.currentPlayMedia = currentPlayMedia;
    }

    @Override
    public void initPlayer(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // Unlike play(PlayMediaInfo), this does not release the player first. The stored info is
        // built from the converted uri, with null as the second argument.
        Uri playUri = this.getPlayUri(uri);
        this.setCurrentPlayMedia(PlayMediaInfo.Companion.fromUri(playUri, null));
        this.mediaPlayer.play(playUri);
    }

    @Override
    public void play(PlayMediaInfo playMediaInfo) {
        Intrinsics.checkParameterIsNotNull(playMediaInfo, "playMediaInfo");
        // The release comes before recording the new item and handing the player its uri, so the
        // previous media is torn down before the new one starts.
        this.mediaPlayer.release();
        this.setCurrentPlayMedia(playMediaInfo);
        this.mediaPlayer.play(this.getPlayUri(playMediaInfo.getUri()));
    }

    @Override
    public void initPlayer() {
        this.mediaPlayer.initPlayer();
    }

    @Override
    public void play(Uri uri) {
        // The uri is passed through without getPlayUri conversion and without updating
        // currentPlayMedia.
        this.mediaPlayer.play(uri);
    }

    @Override
    public void release() {
        // After this, getCurrentPlayMedia returns null until a new item is recorded by
        // initPlayer(Uri), play(PlayMediaInfo) or the setter.
        this.mediaPlayer.release();
        this.setCurrentPlayMedia(null);
    }

    // Uris without a scheme or with the file scheme are rebuilt with the whole uri string as path
    private final Uri getPlayUri(Uri uri) {
        String scheme = uri.getScheme();
        Uri playUri;
        // Any non-empty scheme other than file is used as given, except soiree, which throws
        // IllegalArgumentException. In initPlayer(Uri) the throw comes before anything changes. In
        // play(PlayMediaInfo) the player has already been released and the new item recorded by
        // the time it throws.
        if (!TextUtils.isEmpty(scheme) && !Intrinsics.areEqual("file", scheme)) {
            if (Intrinsics.areEqual(scheme, "soiree")) {
                throw (new IllegalArgumentException(("unknown scheme: " + scheme)));
            }

            playUri = uri;
        } else {
            playUri = (new android.net.Uri.Builder()).scheme(scheme).encodedAuthority(uri.getEncodedAuthority()).appendPath(uri.toString()).build();
            Intrinsics.checkExpressionValueIsNotNull(playUri, "Uri.Builder()\n          …\n                .build()");
        }

        return playUri;
    }

    @Override
    public long getPlayDuration() {
        return this.mediaPlayer.getPlayDuration();
    }

    @Override
    public long getPlayTime() {
        return this.mediaPlayer.getPlayTime();
    }

    @Override
    public int getPlaybackState() {
        return this.mediaPlayer.getPlaybackState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.mediaPlayer.getPlayWhenReady();
    }

    @Override
    public void addListener(MediaPlayerListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.mediaPlayer.addListener(listener);
    }

    @Override
    public void removeListener(MediaPlayerListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.mediaPlayer.removeListener(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.mediaPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public int getAudioSessionId() {
        return this.mediaPlayer.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        return this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public Uri getCurrentUri() {
        return this.mediaPlayer.getCurrentUri();
    }

    @Override
    public boolean isCached(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return this.mediaPlayer.isCached(uri);
    }

    @Override
    public void seekTo(long positionMs) {
        this.mediaPlayer.seekTo(positionMs);
    }

    @Override
    public void setLoop(boolean isLoop) {
        this.mediaPlayer.setLoop(isLoop);
    }

    @Override
    public void stop() {
        this.mediaPlayer.stop();
    }

    /**
     * Every IMediaPlayer call on this object is forwarded to this player. Only currentPlayMedia
     * is tracked here.
     */
    public PlaybackControlImpl(IMediaPlayer mediaPlayer) {
        Intrinsics.checkParameterIsNotNull(mediaPlayer, "mediaPlayer");
        this.mediaPlayer = mediaPlayer;
    }
}
