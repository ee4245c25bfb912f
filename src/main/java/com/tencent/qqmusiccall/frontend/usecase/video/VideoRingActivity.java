/*
 * Full-screen player screen for ring videos. onCreate inflates the layout, wires the back button
 * to finish, gets VideoRingDetailViewModel from a factory given the application and launch intent,
 * and builds a VideoPagerController over the pager. From then on the view model drives the screen:
 * page-settle events reach it through the page change listener, its cell updates go to bindItems,
 * and its reaching value sets the over-scroll wrapper's intercept. init is called last, once the
 * binding, controller and both observers are in place. onStart turns the minibar off.
 */
package com.tencent.qqmusiccall.frontend.usecase.video;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.common.json.EventRxKt;
import com.tencent.blackkey.frontend.widget.InfiniteViewPager;
import com.tencent.blackkey.frontend.widget.OverScrollWrapper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.VideoPlayActivityBinding;
import com.tencent.qqmusiccall.frontend.minibar.MinibarInjector;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Destination(
        launcher = "activity",
        url = "portal://blackkey/videoRingPlayer",
        description = "铃声播放页")
public final class VideoRingActivity extends BaseActivity {
    /**
     * Holds no members; created once in the static block below.
     */
    public static final Companion Companion;

    public final static class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Always true, so getImmersive reports immersive mode for every instance.
     */
    private final boolean fullScreen;
    private VideoPlayActivityBinding binding;
    private VideoPagerController controller;

    public VideoRingActivity() {
        this.fullScreen = true;
    }

    @Override
    protected boolean getImmersive() {
        return this.fullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.video_play_activity);
        // Throws IllegalStateException if setContentView returned null.
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte…yout.video_play_activity)");
        this.binding = (VideoPlayActivityBinding) binding;

        VideoPlayActivityBinding binding2 = this.binding;
        // The repeated checks throw UninitializedPropertyAccessException only while binding is
        // unset, which cannot be the case after the assignment above.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        binding2.setLifecycleOwner(this);
        VideoPlayActivityBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        binding3.backButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                VideoRingActivity.this.finish();
            }
        });

        // ViewModelProviders returns the same view model instance to this activity across
        // configuration changes; the factory is used only when one must be created.
        ViewModel viewModelBase = ViewModelProviders.of(this,
                new VideoRingDetailViewModel.ViewModelFactory(getApplication(), getIntent())).get(VideoRingDetailViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModelBase, "ViewModelProviders.of(th…ingViewModel::class.java)");

        VideoRingDetailViewModel viewModel = (VideoRingDetailViewModel) viewModelBase;

        VideoPlayActivityBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        InfiniteViewPager infiniteViewPager = binding4.jukeboxItemPager;
        Intrinsics.checkExpressionValueIsNotNull(infiniteViewPager, "mBinding.jukeboxItemPager");
        // Created before the cell-update observer below, whose callback reads the controller
        // through an accessor that throws while the controller is unset.
        this.controller = new VideoPagerController(infiniteViewPager);
        VideoPlayActivityBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The listener registration is handed to BaseActivity's autoDispose.
        autoDispose(EventRxKt.registerDisposable(binding5.jukeboxItemPager.getOnPageChangeListener(), new VideoRingActivity$PageChangeListener(viewModel)));

        viewModel.getCellUpdateEvent().observe(this, new Observer<List<RingDetail>>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(List<RingDetail> it) {
                // Each emitted list replaces the contents of the pager's three cells; bindItems
                // applies the size rules.
                VideoRingActivity.access$getController$p(VideoRingActivity.this).bindItems(it);
            }
        });
        viewModel.getReaching().observe(this, new Observer<OverScrollWrapper.InterceptAction>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(OverScrollWrapper.InterceptAction it) {
                OverScrollWrapper overScrollWrapper = VideoRingActivity.access$getBinding$p(VideoRingActivity.this).jukeboxItemPagerWrapper;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Forwards each reaching value to the over-scroll wrapper as its intercept action.
                overScrollWrapper.setIntercept(it);
            }
        });


        VideoPlayActivityBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        binding6.setViewModel(viewModel);
        viewModel.init();
    }

    @Override // com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity, androidx.fragment.app.FragmentActivity
    protected void onStart() {
        super.onStart();
        // Disables the shared minibar each time the screen starts; nothing in this class turns it
        // back on.
        AppContext.Companion.getInstance().getManager(MinibarInjector.class).setMinibarEnabled(false);
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the
     * controller.
     */
    public static final /* synthetic */ VideoPagerController access$getController$p(VideoRingActivity $this) {
        VideoPagerController videoPagerController = $this.controller;
        if (videoPagerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        return videoPagerController;
    }

    /**
     * Same guard for the binding; the reaching observer reads the over-scroll wrapper through it.
     */
    public static final /* synthetic */ VideoPlayActivityBinding access$getBinding$p(VideoRingActivity $this) {
        VideoPlayActivityBinding videoPlayActivityBinding = $this.binding;
        if (videoPlayActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return videoPlayActivityBinding;
    }
}
