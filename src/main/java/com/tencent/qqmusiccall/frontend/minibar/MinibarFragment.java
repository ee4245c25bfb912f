/*
 * Shows a floating minibar for the current song. It inflates the binding, turns the player's
 * position stream into LiveData, and then observes MinibarViewModel to drive MinibarView. Media,
 * playing state, duration and position each have their own observer, and each one forwards to a
 * show/hide, icon or progress call on the view. onCreateView must run before onViewCreated,
 * because the observers and the outline update read the binding and the progress LiveData it sets.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.common.platform.livedata.LiveDataKt;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.blackkey.frontend.widget.RoundRectOutlineProvider;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.backend.framework.media.audio.AudioMediaPlayProvider;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.MinibarFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MinibarFragment extends Fragment {
    /**
     * Set in onCreateView from the player's current play position. It is read only by the progress
     * observer.
     */
    private LiveData<Integer> playProgressData;
    private MinibarFragmentBinding binding;
    /**
     * Gates the media observer: while it is false, any media emission hides the minibar even if a
     * song is present.
     */
    private boolean attached = true;

    /**
     * Throws the Kotlin uninitialized-property exception if it is called before onCreateView has
     * set the binding.
     */
    private final MinibarFragmentBinding getBinding() {
        MinibarFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The root is not attached to the container here, because the fragment manager attaches
        // the view that is returned.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.minibar_fragment, container, false);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(…agment, container, false)");
        this.binding = (MinibarFragmentBinding)viewDataBinding;
        MinibarFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Lets the layout's binding expressions observe LiveData and stop when the fragment's
        // lifecycle ends.
        currentBinding.setLifecycleOwner(this);
        this.playProgressData = LiveDataKt.toLiveData(AppContext.Companion.getModularContext().getManager(AudioMediaPlayProvider.class).getCurrentPlayPosition());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupObservers();
        // Scoped to this fragment, so the view model outlives view recreation but not the
        // fragment.
        ViewModel model = ViewModelProviders.of((Fragment)this).get(MinibarViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…barViewModel::class.java)");
        MinibarViewModel viewModel = (MinibarViewModel)model;
        MinibarFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        MinibarView minibar = currentBinding.minibarView;
        Intrinsics.checkExpressionValueIsNotNull(minibar, "binding.minibar");
        // Captured once, before any replacement, and used in the radius check below.
        ViewOutlineProvider outlineProvider =  minibar.getOutlineProvider();
        // Rounds the minibar into a pill shape once its height is known.
        Function0 updateOutline = new Function0() {
            public Object invoke() {
                this.updateOutline();
                return Unit.INSTANCE;
            }

            public final void updateOutline() {
                MinibarView target = MinibarFragment.this.getBinding().minibarView;
                Intrinsics.checkExpressionValueIsNotNull(target, "binding.minibar");
                // Half the height makes the ends fully round. For example, a height of 48 gives a
                // radius of 24.
                float radius = (float)target.getHeight() / 2.0F;
                ViewOutlineProvider provider = outlineProvider;
                // The update is skipped only when the captured provider is already a
                // RoundRectOutlineProvider with exactly this radius.
                if (provider != null && (provider instanceof RoundRectOutlineProvider) && ((RoundRectOutlineProvider)provider).getRadius() == radius) {
                    return;
                }

                target = MinibarFragment.this.getBinding().minibarView;
                Intrinsics.checkExpressionValueIsNotNull(target, "binding.minibar");
                target.setOutlineProvider((ViewOutlineProvider)(new RoundRectOutlineProvider(radius)));
                target = MinibarFragment.this.getBinding().minibarView;
                Intrinsics.checkExpressionValueIsNotNull(target, "binding.minibar");
                // Clips the view's content to the rounded outline, not just its shadow.
                target.setClipToOutline(true);
            }
        };
        MinibarFragmentBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        minibar = layoutBinding.minibarView;
        Intrinsics.checkExpressionValueIsNotNull(minibar, "binding.minibar");
        // A height of 0 means layout hasn't run yet. Posting defers the update until
        // after layout, so the radius isn't 0.
        if (minibar.getHeight() == 0) {
            layoutBinding = this.binding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            layoutBinding.minibarView.post((Runnable)(new FunctionRunnable(updateOutline)));
        } else {
            updateOutline.invoke();
        }

        viewModel.getMedia().observe((LifecycleOwner)this, (Observer)(new Observer() {
                public final void onChanged(Object value) {
                    this.onChanged((PlaySongInfo)value);
                }

                public final void onChanged(PlaySongInfo it) {
                    // The song is bound only while it is non-null and attached is true. Otherwise
                    // the view is hidden. A duration that isn't known yet gives a max of 0.
                    if (it != null && MinibarFragment.this.attached) {
                        Long duration = (Long)viewModel.getDurationData().getValue();
                        int durationValue = duration != null ? (int)duration.longValue() : 0;
                        MinibarFragment.this.getBinding().minibarView.bindSong((PlaySongInfo)viewModel.getMedia().getValue(), durationValue);
                    } else {
                        MinibarFragment.this.getBinding().minibarView.hide();
                    }

                }
            }));
        viewModel.getIsPlaying().observe((LifecycleOwner)this, (Observer)(new Observer() {
                public final void onChanged(Object value) {
                    this.onChanged((Boolean)value);
                }

                public final void onChanged(Boolean it) {
                    // Null and false both take the pause branch.
                    if (Intrinsics.areEqual(it, (Object)true)) {
                        MinibarFragment.this.getBinding().minibarView.resume();
                    } else {
                        MinibarFragment.this.getBinding().minibarView.pause();
                    }

                }
            }));
        viewModel.getDurationData().observe((LifecycleOwner)this, (Observer)(new Observer() {
                public final void onChanged(Object value) {
                    this.onChanged((Long)value);
                }

                public final void onChanged(Long it) {
                    MinibarView target = MinibarFragment.this.getBinding().minibarView;
                    // Each new duration resets progress to 0 and sets the new max. The long is
                    // narrowed to int by the cast.
                    target.updateProgress(0,(int) it.longValue());
                }
            }));
        LiveData<Integer> progressData = this.playProgressData;
        if (progressData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playProgress");
        }

        progressData.observe((LifecycleOwner)this, (Observer)(new Observer() {
                public final void onChanged(Object value) {
                    this.onChanged((Integer)value);
                }

                public final void onChanged(Integer it) {
                    MinibarView target = MinibarFragment.this.getBinding().minibarView;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    Long duration = (Long)viewModel.getDurationData().getValue();
                    // Uses the latest duration as the max, or 0 while it is unknown, so that
                    // progress is never set against a stale max.
                    target.updateProgress(it, duration != null ? (int)duration.longValue() : 0);
                }
            }));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // A tap anywhere on the minibar toggles playback through the view model.
        currentBinding.minibarView.setOnClickListener((View.OnClickListener)(new PlayToggleClickListener(viewModel)));
    }

    private final void setupObservers() {
    }

    /**
     * Takes effect on the next media emission only. It doesn't hide or show the view by itself.
     */
    public final void setAttached(boolean attached) {
        this.attached = attached;
    }

    /**
     * Static nested class that holds only the view model, so the listener keeps no reference to
     * the fragment.
     */
    static final class PlayToggleClickListener implements View.OnClickListener {
        PlayToggleClickListener(MinibarViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public final void onClick(View it) {
            this.viewModel.togglePlay();
        }

        final MinibarViewModel viewModel;
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Clears the view cache after the base class tears down the view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
