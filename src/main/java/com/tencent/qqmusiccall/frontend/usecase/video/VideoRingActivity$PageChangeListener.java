/*
 * Turns a settled swipe into a skip on the view model. onPageSelected records the last selected
 * position, and when the scroll state returns to 0, a positive value calls skipToNext, a negative
 * one skipToPrevious, and zero does nothing.
 */
package com.tencent.qqmusiccall.frontend.usecase.video;

import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;

public final class VideoRingActivity$PageChangeListener implements InfiniteViewPager.OnPageChangeListener {
    final VideoRingDetailViewModel viewModel;

    VideoRingActivity$PageChangeListener(VideoRingDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private int scrollDirection;

    @Override
    public void onPageSelected(int position) {
        this.scrollDirection = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0: the pager has come to rest
        if (state == 0) {
            if (scrollDirection > 0) {
                viewModel.skipToNext();
            } else if (scrollDirection < 0) {
                viewModel.skipToPrevious();
            }
            // Reset so a later settle with no new selection skips nothing.
            scrollDirection = 0;
        }
    }


}
