package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FetchHomeMergedTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FetchHomeMerged.Response fetch(int page, int category) {
        return AppContext.Companion.getInstance().getUseCaseHandler2()
                .execute(new FetchHomeMerged(), new FetchHomeRingList.Request(page, 1, category, 0L))
                .timeout(20, TimeUnit.SECONDS).blockingGet();
    }

    @Test
    public void categoryPagesComeWithTheSongListEntranceOfTheirCategory() {
        FetchHomeMerged.Response first = fetch(0, 1);
        assertEquals("Morning Bell", first.getRingListResponse().getRings().get(0).getRing().name);
        assertTrue(first.getHasMore());
        assertEquals("Song lists", first.getPgcSongListEntranceResponse().getTitle());

        FetchHomeMerged.Response second = fetch(1, 1);
        assertEquals("Happy Beat", second.getRingListResponse().getRings().get(0).getRing().name);
        assertFalse(second.getHasMore());

        FetchHomeMerged.Response other = fetch(0, 2);
        assertEquals("Sunrise Piano", other.getRingListResponse().getRings().get(0).getRing().name);
        assertNull(other.getPgcSongListEntranceResponse());
    }

    @Test
    public void emptyCategoryGivesNoRings() {
        FetchHomeMerged.Response empty = fetch(0, 9);
        assertTrue(empty.getRingListResponse().getRings().isEmpty());
        assertFalse(empty.getHasMore());
    }
}
