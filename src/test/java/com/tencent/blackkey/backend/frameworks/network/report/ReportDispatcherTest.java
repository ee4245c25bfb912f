package com.tencent.blackkey.backend.frameworks.network.report;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReportDispatcherTest {
    @Test
    public void aReportQueuedAfterAFailingOneIsStillSent() throws Exception {
        final CountDownLatch sent = new CountDownLatch(1);
        ReportDispatcher.getInstance().enqueue(new ReportTask() {
            @Override
            public void report() {
                throw new NullPointerException("no response field");
            }
        });
        ReportDispatcher.getInstance().enqueue(new ReportTask() {
            @Override
            public void report() {
                sent.countDown();
            }
        });
        assertTrue(sent.await(5, TimeUnit.SECONDS));
    }
}
