package com.tencent.qqmusic.module.common.thread;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityThreadPoolTest {

    @Test
    public void highestWaitingJobRunsBeforeLowest() throws Exception {
        PriorityThreadPool pool = new PriorityThreadPool("test", 1);
        final CountDownLatch busy = new CountDownLatch(1);
        final List<String> order = new CopyOnWriteArrayList<>();
        pool.submit(new PriorityThreadPool.Job<Object>() {
            public Object run(PriorityThreadPool.JobContext jc) {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
                return null;
            }
        });
        Future<Object> lowest = pool.submit(record("lowest", order), PriorityThreadPool.Priority.LOWEST);
        Future<Object> highest = pool.submit(record("highest", order), PriorityThreadPool.Priority.HIGHEST);
        busy.countDown();
        lowest.get();
        highest.get();
        assertEquals(Arrays.asList("highest", "lowest"), order);
    }

    private static PriorityThreadPool.Job<Object> record(final String name, final List<String> order) {
        return new PriorityThreadPool.Job<Object>() {
            public Object run(PriorityThreadPool.JobContext jc) {
                order.add(name);
                return null;
            }
        };
    }
}
