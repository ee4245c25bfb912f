package com.tencent.qqmusiccall.frontend.usecase.songlist.usecase;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class FetchSongListDetailTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void songListComesWithItsRingtones() {
        FetchSongListDetail.Response response = new FetchSongListDetail()
                .execute(new FetchSongListDetail.Request(201)).timeout(20, TimeUnit.SECONDS).blockingGet();
        assertEquals("Wake Up", response.getSongListItem().getTitle());
        assertEquals(3, response.getRingCollects().size());
        assertEquals("Morning Bell", response.getRingCollects().get(0).getRing().name);
    }

    @Test(expected = RuntimeException.class)
    public void unknownSongListFails() {
        new FetchSongListDetail().execute(new FetchSongListDetail.Request(999)).timeout(20, TimeUnit.SECONDS).blockingGet();
    }
}
