package com.tencent.qqmusiccall.frontend.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.qqmusiccall.databinding.HomeContentFragmentBinding;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel;

/**
 * The home screen's ringtones page: the ringtone categories, one list a tab.
 */
public final class HomeContentFragment extends BaseFragment {
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeContentFragmentBinding binding = HomeContentFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setItem(ViewModelProviders.of(this).get(HomeContentViewModel.class));
        return binding.getRoot();
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
    }
}
