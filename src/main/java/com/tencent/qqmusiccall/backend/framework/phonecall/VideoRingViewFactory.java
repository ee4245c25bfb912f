/*
 * Creates the full-screen view for a call from a ring's details and the caller info. createView
 * inflates the video ring layout through data binding. It builds a VideoRingDetailItemCell, marks
 * it as an actual call in the focused state, and routes its operation clicks through an
 * ItemClickHandler to the given CallHandler. It then binds the cell with the stored lifecycle
 * owner, so the binding observes on that lifecycle.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.VideoRingViewBinding;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import kotlin.jvm.functions.Function3;

public final class VideoRingViewFactory implements IVideoRingView {
    @Override
    public View createView(Context context, CallHandler handler) {
        // The dark theme is set on the application context, not on the context that is passed in,
        // and this happens before inflation.
        context.getApplicationContext().setTheme(R.style.AppTheme_Dark);

        VideoRingViewBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.video_ring_view, null, false
        );

        VideoRingDetailItemCell viewModel = new VideoRingDetailItemCell(ringDetail, callerInfo);
        viewModel.setActualCalling(true);
        viewModel.getState().set(VideoRingDetailItemCell.State.FOCUSED);
        viewModel.setOperationDelegation((Function3) new ItemClickHandler(handler));

        binding.setItem(viewModel);
        binding.setLifecycleOwner((LifecycleOwner) lifecycleOwner);

        View view = binding.getRoot();
        // -1 is MATCH_PARENT in both directions, so the root fills its parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    public VideoRingViewFactory(LifecycleOwner lifecycleOwner, RingDetail ringDetail,
                                VideoRingManager.CallerInfo callerInfo) {
        this.lifecycleOwner = lifecycleOwner;
        this.ringDetail = ringDetail;
        this.callerInfo = callerInfo;
    }

    private final LifecycleOwner lifecycleOwner;
    private final RingDetail ringDetail;
    private final VideoRingManager.CallerInfo callerInfo;
}
