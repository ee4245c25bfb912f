package com.tencent.qqmusiccall.frontend.usecase.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.DebugActivityBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.debug.hosttype.HostTypeActionSheet;
import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusiccommon.config.CgiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DebugViewModelTest {
    @After
    public void backToTheNormalHost() {
        // The host type outlives the test (CgiConfig keeps its preferences): the other tests use the normal host.
        CgiConfig.setHostType(0);
    }

    /** The debug screen lists its cells, the host type first, and follows the host picked in the host sheet. */
    @Test
    public void theDebugListShowsTheHostTypeAndFollowsTheHostSheet() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the network's start does: the host type is kept in the app's preferences.
        CommonExecutors.setContext(activity.getApplication());
        CgiConfig.setHostType(0);
        DebugViewModel viewModel = new DebugViewModel(activity.getApplication());
        DebugRootCell root = (DebugRootCell) viewModel.getRootCell2();
        for (int i = 0; i < 100 && root.getItems().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(8, root.getItems().size());
        HostTypeViewModel hostCell = (HostTypeViewModel) root.getItems().get(0);
        assertEquals("正式", hostCell.getLabel().get());

        View view = LayoutInflater.from(activity).inflate(R.layout.debug_activity, null, false);
        DebugActivityBindingImpl binding = new DebugActivityBindingImpl(DataBindingUtil.getDefaultComponent(), view);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(8, binding.recyclerView.getAdapter().getItemCount());

        HostTypeActionSheet sheet = new HostTypeActionSheet(activity, new Bundle());
        View testHost = new View(activity);
        testHost.setId(R.id.host_test);
        assertTrue(sheet.onOperation(testHost, 99, sheet.getItems().get(0)));
        assertEquals(1, CgiConfig.getHostType());
        assertEquals("测试", hostCell.getLabel().get());
    }
}
