package com.tencent.qqmusic.module.common.network.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.qqmusic.module.common.network.NetworkObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkCycleTrackerTest {

    @Test
    public void eachConnectStartsANewCycleAndEndsThePrevious() {
        NetworkStatusDispatcher dispatcher = new NetworkStatusDispatcher();
        final List<NetworkCycle[]> changes = new ArrayList<>();
        dispatcher.addListener(new NetworkStatusListener() {
            @Override
            public void onCycleChange(NetworkCycle oldCycle, NetworkCycle newCycle) {
                changes.add(new NetworkCycle[]{oldCycle, newCycle});
            }

            @Override
            public void onStatusChange(NetworkStatus oldStatus, NetworkStatus newStatus) {
            }

            @Override
            public void onScoreChange(int oldScore, int newScore) {
            }
        });
        NetworkObserver observer = new NetworkObserver();
        NetworkCycleTracker tracker = new NetworkCycleTracker(dispatcher, observer);

        tracker.onWifiConnected();
        tracker.onMobileConnected();

        assertEquals(2, changes.size());
        assertNull(changes.get(0)[0]);
        NetworkCycle first = changes.get(0)[1];
        assertEquals(observer.getNetWorkType(), first.score);
        assertSame(first, changes.get(1)[0]);
        assertNotEquals(Long.MAX_VALUE, first.endTime);
    }
}
