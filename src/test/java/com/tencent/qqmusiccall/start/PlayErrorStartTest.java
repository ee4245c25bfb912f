package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** From the start: a ringtone whose url the server doesn't give (no rights) doesn't play, and the play-error path tells the url's result code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayErrorStartTest extends HomeStart {
    @Test
    public void aRingtoneWithoutAUrlShowsThePlayError() throws Exception {
        startHome();
        try {
            server.handle("vkey.GetVkeyServer", "CgiGetVkey", (param, comm) -> {
                JsonObject item = new JsonObject();
                item.addProperty("filename", param.getAsJsonArray("filename").get(0).getAsString());
                item.addProperty("result", 1);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject data = new JsonObject();
                data.add("midurlinfo", items);
                data.addProperty("retcode", 0);
                return data;
            });
            tap("Morning Bell");
            IAudioMediaPlayManager player = AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet();
            assertFalse("not playing", player.isPlayingState());
            // The play-error path: a FetchException of the url's result code, told in a toast.
            assertEquals("(1)", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
