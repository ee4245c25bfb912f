package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: a link to the search page that names no search type (as a push's link does) opens the page, which
 * closes at once; Android then stops and destroys it, and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchLinkStartTest extends HomeStart {
    @Test
    public void aSearchLinkWithoutATypeClosesThePage() throws Exception {
        startHome();
        try {
            String schema = AppContext.Companion.getInstance().getSchema();
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schema + "://call/search"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
            assertTrue(top() instanceof SearchActivity);
            // The page as Android runs it, from its start to its end.
            ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, top().getIntent()).setup();
            assertTrue(search.get().isFinishing());
            search.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
