/*
 * Pauses playback when the system broadcasts that audio is becoming noisy, which Android sends
 * when output is about to move to the speaker, for example when headphones are unplugged. onCreate
 * registers the receiver on the root context and onDestroy unregisters it, so the two calls must
 * come as a pair. The broadcast handler looks up the play manager from the context it receives and
 * sends it a pause request.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.tencent.blackkey.backend.frameworks.media.PlaybackControlOperations;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;

import kotlin.collections.CollectionsKt;

@SuppressLint("CheckResult")
public final class BecomingNoisyReceiver implements IManager {

    private final String TAG = "BecomingNoisyHandler";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            try {
                IAudioMediaPlayManager audioPlayService = ModularContextKt.getModularContext(context)
                        .getManager(IAudioMediaPlayManager.class);

                // The first sibling media item is only logged. firstOrNull yields null on an empty
                // list, so an empty queue still reaches the pause request.
                Object currentMedia = CollectionsKt
                        .firstOrNull(audioPlayService.getSiblingMedia(0, 1));

                AppLogger.logger.info(TAG, "receive: " + intent + ". current media: " + currentMedia);

                PlaybackControlRequest request = new PlaybackControlRequest(PlaybackControlOperations.pause);
                audioPlayService.mediaRequest(request);
            } catch (Exception e) {
                AppLogger.logger.logError(TAG, e, "failed to handle ACTION_AUDIO_BECOMING_NOISY");
            }
        }
    };


    @Override
    public void onCreate(@NonNull IModularContext context) {
        context.getRootContext().registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    @Override
    public void onDestroy(@NonNull IModularContext context) {
        context.getRootContext().unregisterReceiver(receiver);
    }
}
