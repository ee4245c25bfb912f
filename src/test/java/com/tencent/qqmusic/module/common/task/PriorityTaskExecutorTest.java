package com.tencent.qqmusic.module.common.task;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityTaskExecutorTest {

    @Test
    public void highWaitingTaskRunsBeforeIdle() throws Exception {
        PriorityTaskExecutor executor = new PriorityTaskExecutor("test", 1);
        final CountDownLatch busy = new CountDownLatch(1);
        final List<String> order = new CopyOnWriteArrayList<>();
        executor.submit(new PriorityTaskExecutor.Job<Object>() {
            @Override
            public Object call(PriorityTaskExecutor.CancelToken cancelToken) {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
                return null;
            }
        });
        TaskFuture<Object> idle = executor.submit(record("idle", order), PriorityTaskExecutor.Priority.IDLE);
        TaskFuture<Object> high = executor.submit(record("high", order), PriorityTaskExecutor.Priority.HIGH);
        busy.countDown();
        idle.get();
        high.get();
        assertEquals(Arrays.asList("high", "idle"), order);
    }

    private static PriorityTaskExecutor.Job<Object> record(final String name, final List<String> order) {
        return new PriorityTaskExecutor.Job<Object>() {
            @Override
            public Object call(PriorityTaskExecutor.CancelToken cancelToken) {
                order.add(name);
                return null;
            }
        };
    }
}
