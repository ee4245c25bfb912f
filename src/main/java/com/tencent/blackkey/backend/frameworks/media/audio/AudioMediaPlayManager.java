package com.tencent.blackkey.backend.frameworks.media.audio;

import android.net.Uri;

import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.media.player.PlayArgs;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.media.ChangeIndexRequest;
import com.tencent.blackkey.backend.frameworks.media.DeletePlayMediaRequest;
import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.MediaIdsRequest;
import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.PlayMediaRequest;
import com.tencent.blackkey.backend.frameworks.media.PlayProgressControlRequest;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlOperations;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.action.MediaKeyAction;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.RadioEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.event.IEventDispatcher;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.backend.frameworks.media.event.PlayEventDispatcher;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.dao.PlaySessionControl;

import java.util.ArrayList;
import java.util.List;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListContentChangedEvent;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.event.PlayListRepeatModeChangedEvent;
import dordara.paradox.modules.media.event.PlayListShiftModeChangedEvent;
import dordara.paradox.modules.media.event.PlaySessionStateEvent;
import dordara.paradox.modules.media.event.PlayingStateEvent;
import dordara.paradox.modules.media.playback.PlaybackControlImpl;
import dordara.paradox.modules.media.session.PlaySessionListener;
import dordara.wave.AndroidMediaPlayer;
import dordara.wave.MediaPlayerListener;
import dordara.wave.PlaybackException;

/**
 * The audio play manager of the player process: one play session (its list kept in the media play
 * database), one player (Android's MediaPlayer) and the event dispatcher its callers observe.
 * A change of the session's index that asks to play starts the player on that media; a track that
 * ends goes on by the auto strategy, next/previous by the manual one.
 */
public final class AudioMediaPlayManager implements IAudioMediaPlayManager {
    private static final String TAG = "AudioMediaPlayManager";

    private IModularContext context;
    private MediaPersistenceModule persistence;
    private PlaybackControlImpl playbackControl;
    private PlaySessionControl playSessionControl;
    private PlayEventDispatcher eventDispatcher;
    private final RadioEventDispatcher radioEventDispatcher = new RadioEventDispatcher();
    private int defaultQuality;

    private final PlaySessionListener sessionListener = new PlaySessionListener() {
        @Override
        public void onPlayListIndexChanged(PlayListIndexChangedEvent event) {
            PlayMediaInfo media = event.getPlayMediaInfo();
            if (event.getRequestPlay() && media != null) {
                play(media);
            }
        }

        @Override
        public void onPlayListContentChanged(PlayListContentChangedEvent event) {
        }

        @Override
        public void onPlayListShiftModeChanged(PlayListShiftModeChangedEvent event) {
        }

        @Override
        public void onPlayListRepeatModeChanged(PlayListRepeatModeChangedEvent event) {
        }

        @Override
        public void onPlaySessionStateChanged(PlaySessionStateEvent event) {
        }

        @Override
        public void onError(Throwable throwable) {
            persistence.onCatched(throwable, TAG);
        }
    };

    private final MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onExtras(Bundle extras) {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onError(PlaybackException error) {
            AppLogger.logger.e(TAG, "[onError] " + error.getMessage(), error);
        }

        @Override
        public void onSeekCompleted(long position) {
        }

        @Override
        public void onBufferingChanged(boolean buffering) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }

        @Override
        public void onProgress(long playTime, long playDuration) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            eventDispatcher.onPlayingStateChanged(new PlayingStateEvent(playSessionControl.getSessionId(), playWhenReady && playbackState == 1, System.nanoTime()));
            if (playbackState == 2) {
                context.getConfig(IBaseMediaPlayManagerConfig.class).getAutoOnTrackPlayFinishStrategy().onTrackEnded(playSessionControl, playbackControl, 1);
            }
        }
    };

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        this.persistence = context.getConfig(MediaPersistenceModule.class);
        this.playbackControl = new PlaybackControlImpl(new AndroidMediaPlayer(context.getRootContext()));
        this.playSessionControl = new PlaySessionControl(persistence.getMediaPlayDatabase(), persistence.getMediaSessionScheduler());
        this.eventDispatcher = new PlayEventDispatcher(playSessionControl, playbackControl);
        playSessionControl.addSessionListener(eventDispatcher.getPlaybackListener());
        playSessionControl.addSessionListener(sessionListener);
        playbackControl.addListener(eventDispatcher.getPlayerListener());
        playbackControl.addListener(playerListener);
    }

    @Override
    public void onDestroy(IModularContext context) {
        playbackControl.release();
        playSessionControl.release();
    }

    @Override
    public void loadLastSession() {
        playSessionControl.seek(persistence.getDefaultPlaySessionId());
    }

    @Override
    public void init(long sessionId, boolean resume) {
        playSessionControl.seek(sessionId);
        // The session's current media (saved by the last run) is the player's again: played on resume, else shown idle.
        PlayMediaInfo current = playSessionControl.getMediaAt(0);
        if (current != null && resume) {
            play(current);
        } else if (current != null) {
            playbackControl.setCurrentPlayMedia(current);
            eventDispatcher.getPlayerListener().onPlayerStateChanged(false, 0);
        }
    }

    /**
     * A media of the app's own uris (a song) plays from the data source its play args' provider
     * gives (the song's own url, or the one the song url module answers); any other uri as it is.
     */
    private void play(PlayMediaInfo media) {
        Uri uri = media.getUri();
        if (!MediaRegistry.INSTANCE.getSchema().equals(uri.getScheme())) {
            playbackControl.play(media);
            return;
        }
        try {
            // A media with its local file (a work, a downloaded song) plays from that file first, as the player does.
            dordara.paradox.data.store.model.LocalFileInfo local = media.getLocalFileInfo();
            Uri source = local != null && new java.io.File(local.getLocalPath()).isFile()
                    ? Uri.fromFile(new java.io.File(local.getLocalPath())) : null;
            if (source == null) {
                PlayArgs args = MediaRegistry.INSTANCE.createPlayArgs(context.getRootContext(), uri);
                source = SourceProviderRegistry.getProvider(args.getProvider()).createDataSource(args).getUri();
            }
            playbackControl.getMediaPlayer().release();
            playbackControl.setCurrentPlayMedia(media);
            playbackControl.play(source);
        } catch (Exception e) {
            AppLogger.logger.e(TAG, "[play] no source for " + uri, e);
            eventDispatcher.getPlayerListener().onError(new PlaybackException(e.getMessage(), e, new long[]{-1}));
        }
    }

    @Override
    public boolean isPlayingState() {
        return playbackControl.getPlaybackState() == 1 && playbackControl.getPlayWhenReady();
    }

    @Override
    public long getCurrentProgress() {
        return playbackControl.getCurrentPosition();
    }

    @Override
    public long getMediaDuration() {
        return playbackControl.getPlayDuration();
    }

    @Override
    public MediaPlayResponse mediaRequest(PlayMediaRequest request) {
        playSessionControl.addMedia(request.getPlayMediaInfo(), true, true);
        return response();
    }

    @Override
    public MediaPlayResponse mediaRequest(ChangeIndexRequest request) {
        playSessionControl.addMedia(request.getPlayMediaInfo(), true, true);
        return response();
    }

    @Override
    public MediaPlayResponse mediaRequest(PlayProgressControlRequest request) {
        long position = request.getRelative() ? playbackControl.getCurrentPosition() + request.getPosition() : request.getPosition();
        playbackControl.seekTo(position);
        return response();
    }

    @Override
    public MediaPlayResponse mediaRequest(PlaybackControlRequest request) {
        switch (request.getControl()) {
            case PlaybackControlOperations.resume:
                playbackControl.setPlayWhenReady(true);
                break;
            case PlaybackControlOperations.pause:
                playbackControl.setPlayWhenReady(false);
                break;
            case PlaybackControlOperations.togglePlayPause:
                if (playbackControl.getPlaybackState() == 0 && !playbackControl.getPlayWhenReady()) {
                    return mediaRequest(new PlaybackControlRequest(PlaybackControlOperations.startOrResume));
                }
                playbackControl.setPlayWhenReady(!playbackControl.getPlayWhenReady());
                break;
            case PlaybackControlOperations.stop:
                playbackControl.stop();
                break;
            case PlaybackControlOperations.startOrResume:
                PlayMediaInfo current = playSessionControl.getMediaAt(0);
                if (playbackControl.getPlaybackState() == 0 && current != null) {
                    play(current);
                } else {
                    playbackControl.setPlayWhenReady(true);
                }
                break;
            case PlaybackControlOperations.forward:
                context.getConfig(IBaseMediaPlayManagerConfig.class).getManuallyOnTrackPlayFinishStrategy().onTrackEnded(playSessionControl, playbackControl, 1);
                break;
            case PlaybackControlOperations.backward:
                context.getConfig(IBaseMediaPlayManagerConfig.class).getManuallyOnTrackPlayFinishStrategy().onTrackEnded(playSessionControl, playbackControl, -1);
                break;
            case PlaybackControlOperations.release:
                playbackControl.release();
                break;
            default:
                throw new IllegalArgumentException("unknown control: " + request.getControl());
        }
        return response();
    }

    /**
     * Append mode 3 (replace), or another session, starts the session over with the request's
     * list; 1 (after the current) and 2 (at the end) add to it.
     */
    @Override
    public MediaPlayResponse mediaRequest(StartPlayRequest request) {
        if (request.getAppendMode() == 3 || request.getSessionId() != playSessionControl.getSessionId()) {
            PlayListInfo playList = new PlayListInfo(0);
            playList.getMediaList().addAll(request.getMediaList());
            playList.setIndex(Math.max(request.getStartPosition(), 0));
            PlaySessionInfo.Statistics statistics = new PlaySessionInfo.Statistics();
            if (request.getExtraInfo().getGlobalMediaPath() != null) {
                statistics.setGlobalMediaPath(request.getExtraInfo().getGlobalMediaPath());
            }
            playSessionControl.initSession(request.getSessionId(), playList, statistics);
        } else {
            playSessionControl.indexOf(request.getAppendMode(), request.getMediaList());
        }
        if (request.getRepeatMode() != 0) {
            playSessionControl.setRepeatMode(request.getRepeatMode());
        }
        if (request.getShiftMode() != 0) {
            playSessionControl.setShiftMode(request.getShiftMode());
        }
        // Start position -1 (no song chosen: play all, continuing past what can't play) plays from the list's first.
        if (request.getStartPlay() && !request.getMediaList().isEmpty()) {
            playSessionControl.addMedia(request.getMediaList().get(Math.max(request.getStartPosition(), 0)), true, true);
        }
        return response();
    }

    @Override
    public MediaPlayResponse mediaRequest(MediaIdsRequest request) {
        long[] ids = new long[request.getIds().length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = request.getIds()[i];
        }
        return new MediaPlayResponse(ids);
    }

    /**
     * Removes the media of these ids from the list; the player stops when the playing one goes.
     */
    @Override
    public MediaPlayResponse mediaRequest(DeletePlayMediaRequest request) {
        List<PlayMediaInfo> removed = new ArrayList<>();
        for (PlayMediaInfo media : playSessionControl.getMediaList()) {
            for (long id : request.getId()) {
                if (media.getId() == id) {
                    removed.add(media);
                }
            }
        }
        if (removed.contains(playbackControl.getCurrentPlayMedia())) {
            playbackControl.stop();
        }
        playSessionControl.setMedia(removed);
        return response();
    }

    @Override
    public void mediaRequest(UpdateLocalPathRequest request) {
        context.getManager(IPlayMediaLocalPathRepo.class).update(request.getData());
    }

    @Override
    public void mediaRequest(UpdateMediaAttributeRequest request) {
        context.getManager(IPlayMediaAttributeRepo.class).update(request.getData());
    }

    @Override
    public void mediaRequest(PlayActionRequest request) {
        if (request.getAction() == MediaKeyAction.PlayCurrent) {
            mediaRequest(new PlaybackControlRequest(PlaybackControlOperations.startOrResume));
        } else if (request.getAction() == MediaKeyAction.PlayNext) {
            mediaRequest(new PlaybackControlRequest(PlaybackControlOperations.forward));
        }
    }

    @Override
    public MediaPlayResponse mediaRequest(RadioPlayRequest request) {
        return mediaRequest(request.getStartPlayRequest());
    }

    @Override
    public IRadioEventDispatcher getRadioEventDispatcher() {
        return radioEventDispatcher;
    }

    @Override
    public void clearAll() {
        playbackControl.stop();
        playSessionControl.clearAll();
    }

    @Override
    public int getAudioSessionId() {
        return playbackControl.getAudioSessionId();
    }

    @Override
    public float getSourceLastLoadedPercent() {
        return playbackControl.getPlaybackState() == 0 ? 0f : 1f;
    }

    @Override
    public List<PlayMediaInfo> getPlayList() {
        return playSessionControl.getMediaList();
    }

    /**
     * The media just after (direction 1) or before (direction -1) the media of this id.
     */
    @Override
    public List<PlayMediaInfo> getSiblingMedia(int id, int direction) {
        List<PlayMediaInfo> list = playSessionControl.getMediaList();
        List<PlayMediaInfo> siblings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                int sibling = i + direction;
                if (sibling >= 0 && sibling < list.size()) {
                    siblings.add(list.get(sibling));
                }
            }
        }
        return siblings;
    }

    @Override
    public int getRepeatMode() {
        return playSessionControl.getRepeatMode();
    }

    @Override
    public int getShiftMode() {
        return playSessionControl.getShiftMode();
    }

    @Override
    public void setShiftMode(int shiftMode) {
        playSessionControl.setShiftMode(shiftMode);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        playSessionControl.setRepeatMode(repeatMode);
    }

    @Override
    public int getDefaultQuality() {
        return defaultQuality;
    }

    @Override
    public void setDefaultQuality(int defaultQuality) {
        this.defaultQuality = defaultQuality;
    }

    @Override
    public boolean isCached(Uri uri) {
        return playbackControl.isCached(uri);
    }

    @Override
    public IEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public long getSourceLength() {
        return 0L;
    }

    private MediaPlayResponse response() {
        List<PlayMediaInfo> list = playSessionControl.getMediaList();
        long[] ids = new long[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).getId();
        }
        return new MediaPlayResponse(ids);
    }
}
