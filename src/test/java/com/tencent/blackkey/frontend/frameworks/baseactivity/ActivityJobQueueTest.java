package com.tencent.blackkey.frontend.frameworks.baseactivity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityJobQueueTest {

    @Test
    public void aQueuedJobThatNothingElseHoldsRunsAtTheNextResume() {
        ActivityJobQueue queue = new ActivityJobQueue(RuntimeEnvironment.getApplication());
        AtomicBoolean ran = new AtomicBoolean();
        queue.runWhenActive(false, activity -> {
            ran.set(true);
            return Unit.INSTANCE;
        });
        collectGarbage();

        Robolectric.buildActivity(Activity.class).setup();

        assertTrue(ran.get());
    }

    private static void collectGarbage() {
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
    }
}
