package com.tencent.qqmusiccall.frontend.usecase.share.ringtonecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RingtoneCardHandlerTest {
    /** The card screen loads the ringtone's song for its card, and its QR code leads to the song's share page. */
    @Test
    public void theCardIsMadeOfTheRingtonesSong() throws Exception {
        Song song = new Song(SongHandle.computeKey(1001, SongType.NORMAL), 1001, SongType.NORMAL);
        song.setName("Morning");
        AppContext.Companion.getInstance().getManager(SongInfoRepository.class)
                .save(Collections.singletonList(new SongHandle(song)), true).subscribeOn(Schedulers.io()).blockingGet();

        RingtoneCardHandler handler = new RingtoneCardHandler.Factory(new SongId(song.getKey(), 1001, SongType.NORMAL)).create(RingtoneCardHandler.class);
        for (int i = 0; i < 100 && handler.getCardData().getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Morning", handler.getCardData().getValue().getSong().name());
        assertTrue(handler.getLoadState().getValue() instanceof LoadStateView.LoadState.Success);
        assertTrue(RingtoneCardHandler.shareUrl(handler.getCardData().getValue().getSong()).startsWith("https://share.example/m/ring/song/?songid=1001&songtype="));
    }
}
