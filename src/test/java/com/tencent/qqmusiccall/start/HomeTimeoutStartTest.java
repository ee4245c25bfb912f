package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeRingList;
import com.tencent.qqmusiccall.frontend.widget.LoadErrorStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.StandInServer;

/**
 * From the start: the server holds a category's list past the request's timeout (the app's default, 10 s); the
 * category's page shows the error view; with the server answering again, its retry loads the list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTimeoutStartTest extends HomeStart {
    @Test
    public void aTimeoutShowsTheErrorViewAndItsRetryLoadsTheList() throws Exception {
        startHome();
        try {
            StandInServer.ModuleHandler list = server.handler(FetchHomeRingList.MODULE, FetchHomeRingList.METHOD);
            AtomicBoolean slow = new AtomicBoolean(true);
            server.handle(FetchHomeRingList.MODULE, FetchHomeRingList.METHOD, (param, comm) -> {
                if (slow.get()) {
                    try {
                        Thread.sleep(12000);
                    } catch (InterruptedException ignored) {
                    }
                }
                return list.handle(param, comm);
            });
            tap("Nature");
            View error = null;
            for (int i = 0; i < 20 && error == null; i++) {
                settle();
                error = shown(LoadErrorStateView.class);
            }
            assertNotNull("error view shown", error);
            assertNull(find(top().getWindow().getDecorView(), "Rain Drops"));
            slow.set(false);
            tapOn(error);
            assertNotNull(find(top().getWindow().getDecorView(), "Rain Drops"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            server.stop();
        }
    }
}
