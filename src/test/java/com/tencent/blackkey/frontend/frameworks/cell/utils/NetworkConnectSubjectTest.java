package com.tencent.blackkey.frontend.frameworks.cell.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.network.NetworkObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectSubjectTest {

    @Test
    public void connectivityBroadcastEmitsRetry() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkObserver observer = NetworkManager.getNetworkObserver();
        observer.init(context);
        observer.registerReceiver(context);

        NetworkConnectSubject subject = new NetworkConnectSubject();
        TestObserver<Boolean> retries = subject.test();
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        retries.assertValue(true);

        subject.unregisterListener();
        assertEquals(Boolean.TRUE, retries.values().get(0));
    }
}
