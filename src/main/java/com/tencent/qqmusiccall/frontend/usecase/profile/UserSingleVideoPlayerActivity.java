/*
 * Full-screen player for one video ringtone, opened from the favourites pages. onCreate requires a
 * RingDetail parcelable under ARG_RING_DETAIL and reads an optional ARG_ADD_TO_FAV flag, false by
 * default. It builds a VideoRingViewModel through its Factory and binds the model's item to the
 * layout. onStart turns the minibar off each time the screen becomes visible.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.SingleVideoPlayerBinding;
import com.tencent.qqmusiccall.frontend.minibar.MinibarInjector;
import com.tencent.qqmusiccall.frontend.usecase.profile.audio.VideoRingViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

@Destination(launcher = "activity",
        url = "portal://blackkey/userVideoRingPlayer",
        description = "收藏页的视频播放二级页")
public final class UserSingleVideoPlayerActivity extends BaseActivity {
    /**
     * Holder object with only a private constructor and no members.
     */
    public static final UserSingleVideoPlayerActivity.Companion Companion = new UserSingleVideoPlayerActivity.Companion();
    /**
     * Constant true, returned by getImmersive.
     */
    private final boolean autoFinish = true;

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected boolean getImmersive() {
        return this.autoFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingleVideoPlayerBinding userSingleVideoPlayerBinding = DataBindingUtil.setContentView(this, R.layout.single_video_player);
        Parcelable parcelableExtra = getIntent().getParcelableExtra("ARG_RING_DETAIL");
        // A launch without the ARG_RING_DETAIL extra fails right away with a NullPointerException,
        // so callers must always pass it.
        if (parcelableExtra == null) {
            throw new NullPointerException();
        }
        // A Factory is needed because VideoRingViewModel takes arguments. The model is
        // activity-scoped, so after a rotation the existing instance is returned and the extras
        // only matter at first creation.
        ViewModel viewModel = ViewModelProviders.of((FragmentActivity) this, (ViewModelProvider.Factory) new VideoRingViewModel.Factory((RingDetail) parcelableExtra, getIntent().getBooleanExtra("ARG_ADD_TO_FAV", false))).get(VideoRingViewModel.class);
        userSingleVideoPlayerBinding.setItem(((VideoRingViewModel) viewModel).getItem());
        // The lifecycle owner lets the layout observe LiveData exposed by the bound item.
        userSingleVideoPlayerBinding.setLifecycleOwner(this);
        userSingleVideoPlayerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserSingleVideoPlayerActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart rather than onCreate so the minibar is switched off again whenever the
        // screen returns to view; this activity never turns it back on.
        AppContext.Companion.getModularContext().getManager(MinibarInjector.class).setMinibarEnabled(false);
    }
}
