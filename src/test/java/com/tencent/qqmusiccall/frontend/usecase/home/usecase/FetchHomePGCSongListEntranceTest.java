package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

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
public class FetchHomePGCSongListEntranceTest {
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
    public void entranceOfItsCategoryComesFromTheServer() {
        FetchHomePGCSongListEntrance.Response response = new FetchHomePGCSongListEntrance()
                .execute(new FetchHomePGCSongListEntrance.Request()).timeout(20, TimeUnit.SECONDS).blockingGet();
        assertEquals(1, response.getCategory());
        assertEquals("Song lists", response.getTitle());
    }
}
