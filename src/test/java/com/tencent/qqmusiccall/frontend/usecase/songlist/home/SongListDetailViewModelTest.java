package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.SonglistDetailActivityBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SongListDetailViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDetailScreenListsTheSongListsRingtonesUnderItsHeader() throws Exception {
        SongListDetailViewModel viewModel = new SongListDetailViewModel(RuntimeEnvironment.getApplication(), 201);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme_Dark);
        View root = LayoutInflater.from(activity).inflate(R.layout.songlist_detail_activity, null, false);
        SonglistDetailActivityBindingImpl binding = new SonglistDetailActivityBindingImpl(DataBindingUtil.getDefaultComponent(), root);
        binding.setLifecycleOwner(activity);
        binding.setItem(viewModel);
        viewModel.initData();
        List<ICell> items = viewModel.getRootCell().getItems();
        for (int i = 0; i < 400 && (items.isEmpty() || !(items.get(0) instanceof SonglistHeaderItem)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        binding.executePendingBindings();
        assertTrue(items.get(0) instanceof SonglistHeaderItem);
        assertEquals("Morning Bell", ((RingtoneItem) items.get(1)).getTitle().toString());
        assertTrue(items.get(3) instanceof RingtoneItem);
        assertEquals(items.size(), binding.recyclerView.getAdapter().getItemCount());
    }
}
