package com.tencent.blackkey.backend.frameworks.media.audio.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.PlayProgressControlRequest;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionControllerTest {
    private final List<Object> requests = new ArrayList<>();

    private <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer.apply(m.getName(), a)));
    }

    private static MediaSession.Callback sessionCallback(MediaSession session) throws Exception {
        Field handler = MediaSession.class.getDeclaredField("mCallback");
        handler.setAccessible(true);
        Object messageHandler = handler.get(session);
        Field callback = messageHandler.getClass().getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (MediaSession.Callback) callback.get(messageHandler);
    }

    /** A controller started as the media module does, over the given play manager. */
    private MediaSessionController startedController(IAudioMediaPlayManager manager) {
        Context app = RuntimeEnvironment.getApplication();
        MediaPersistenceModule persistence = proxy(MediaPersistenceModule.class, (name, a) -> name.equals("getMediaSessionScheduler") ? Schedulers.trampoline() : null);
        IModularContext context = proxy(IModularContext.class, (name, a) -> name.equals("getRootContext") ? app
                : name.equals("getConfig") ? persistence : name.equals("getManager") ? manager : null);
        MediaSessionController controller = new MediaSessionController();
        controller.onCreate(context);
        controller.start();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void theMediaSessionSeeksAndAPauseKeyReachesThePlayManager() throws Exception {
        IAudioMediaPlayManager manager = proxy(IAudioMediaPlayManager.class, (name, a) -> {
            if (name.equals("mediaRequest")) {
                requests.add(a[0]);
            }
            return null;
        });
        MediaSessionController controller = startedController(manager);
        assertNotNull(controller.getMediaSession());

        // What the system does for a controller's seek and a headset's pause key: call the session's callback.
        MediaSession.Callback callback = sessionCallback((MediaSession) controller.getMediaSession().getMediaSession());
        callback.onSeekTo(5000);
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        ShadowLooper.idleMainLooper();

        assertEquals(2, requests.size());
        assertEquals(5000, ((PlayProgressControlRequest) requests.get(0)).getPosition());
        assertEquals(PlaybackControlRequest.class, requests.get(1).getClass());
    }

    @Test
    public void theMediaSessionStartsAtPositionZero() {
        IAudioMediaPlayManager manager = proxy(IAudioMediaPlayManager.class, (name, a) -> null);
        MediaSessionController controller = startedController(manager);

        assertEquals(0L, controller.getMediaSession().getController().getPlaybackState().getPosition());
    }
}
