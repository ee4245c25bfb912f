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
 * From the start: the server answers a category's list with HTTP 500; the category's page shows the error view and its
 * message; with the server back, a tap on it (the retry) loads the list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeServerErrorStartTest extends HomeStart {
    @Test
    public void aServerErrorShowsTheErrorViewAndItsRetryLoadsTheList() throws Exception {
        startHome();
        try {
            StandInServer.ModuleHandler list = server.handler(FetchHomeRingList.MODULE, FetchHomeRingList.METHOD);
            AtomicBoolean down = new AtomicBoolean(true);
            server.handle(FetchHomeRingList.MODULE, FetchHomeRingList.METHOD, (param, comm) -> {
                if (down.get()) {
                    throw new StandInServer.HttpError(500);
                }
                return list.handle(param, comm);
            });
            tap("Nature");
            View error = shown(LoadErrorStateView.class);
            assertNotNull("error view shown", error);
            assertNotNull("its message", find(error, "加载失败，点击重试"));
            assertNull(find(top().getWindow().getDecorView(), "Rain Drops"));
            down.set(false);
            tapOn(error);
            assertNotNull(find(top().getWindow().getDecorView(), "Rain Drops"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            server.stop();
        }
    }
}
