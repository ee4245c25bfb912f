package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.qqmusiccall.databinding.LayoutSelectFragmentBinding;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J&\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/layout/LayoutSelectFragment;",
        "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "()V", "vm",
        "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel;", "commitLayout", "",
        "layout", "Lcom/tencent/qqmusiccall/frontend/usecase/workshop/videocreate/VideoCreateViewModel$Layout;",
        "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container",
        "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "app_release"})
public final class LayoutSelectFragment extends BottomSheetDialogFragment {
    private HashMap _$_findViewCache;
    private VideoCreateViewModel vm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        LayoutSelectFragmentBinding binding = LayoutSelectFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "LayoutSelectFragmentBind\u2026flater, container, false)");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        ViewModel viewModel = ViewModelProviders.of(activity).get(VideoCreateViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(this).get(T::class.java)");
        VideoCreateViewModel videoCreateViewModel = (VideoCreateViewModel) viewModel;
        this.vm = videoCreateViewModel;
        if (videoCreateViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }
        binding.setViewModel(videoCreateViewModel);
        binding.setLifecycleOwner(this);
        binding.layoutCenterCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                commitLayout(VideoCreateViewModel.Layout.CenterCrop);
            }
        });
        binding.layoutFitCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                commitLayout(VideoCreateViewModel.Layout.FitCenter);
            }
        });
        binding.layoutSlice.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                commitLayout(VideoCreateViewModel.Layout.VerticalStack);
            }
        });
        binding.buttonToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    private final void commitLayout(VideoCreateViewModel.Layout layout) {
        VideoCreateViewModel videoCreateViewModel = this.vm;
        if (videoCreateViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }
        videoCreateViewModel.getLayout().setValue(layout);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
