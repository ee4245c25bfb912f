package com.tencent.qqmusiccall.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoPlayActivityBindingTest {
    /** The video player's screen as VideoRingActivity binds it: three pages, the tapped ring's in the middle. */
    @Test
    public void pagerShowsTheTappedRingInTheMiddle() throws Exception {
        StandInServer server = TestNetwork.start("1001");
        try {
            RingDetail tapped = new RingDetail(new RingDetail.VideoRingId(301, RingDetail.SourceKind.Call), 105, "Ocean Loop", 0, 0, 0, false, "");
            VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel.ViewModelFactory(RuntimeEnvironment.getApplication(),
                    new Intent().putExtra("ARG_RING_DETAIL", tapped)).create(VideoRingDetailViewModel.class);
            VideoPlayActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                    R.layout.video_play_activity, null, false);
            binding.setViewModel(viewModel);
            viewModel.init();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            binding.executePendingBindings();

            ViewGroup pages = (ViewGroup) binding.jukeboxItemPager.getChildAt(0);
            assertEquals(3, pages.getChildCount());
            assertEquals("Ocean Loop", ((TextView) pages.getChildAt(1).findViewById(R.id.title)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
