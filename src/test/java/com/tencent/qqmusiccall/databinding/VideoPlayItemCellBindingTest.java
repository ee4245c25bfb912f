package com.tencent.qqmusiccall.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoPlayItemCellBindingTest {
    /** A video ring's page: its title and counts, a count of none showing its label; its fav count follows the cell. */
    @Test
    public void pageShowsTheRingsTitleAndCounts() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.video_play_item_cell, null, false);
        VideoPlayItemCellBindingImpl binding = new VideoPlayItemCellBindingImpl(DataBindingUtil.getDefaultComponent(), root);
        RingDetail ring = new RingDetail(new RingDetail.VideoRingId(301, RingDetail.SourceKind.Call), 105, "Ocean Loop", 1500, 0, 3, false, "");
        VideoRingDetailItemCell cell = new VideoRingDetailItemCell(ring);

        binding.setViewModel(cell);
        binding.executePendingBindings();

        assertEquals("Ocean Loop", binding.dateText.getText().toString());
        assertEquals("1500", binding.durationText.getText().toString());
        assertEquals("收藏", binding.artistText.getText().toString());
        assertEquals("3", binding.countText.getText().toString());
        assertEquals("设置视频铃声", binding.actionButton.getText().toString());

        cell.getFavCount().set(12);
        binding.executePendingBindings();
        assertEquals("12", binding.artistText.getText().toString());
    }
}
