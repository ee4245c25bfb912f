package com.tencent.qqmusiccall.frontend.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.qqmusiccall.databinding.FragmentUserBinding;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserViewModel;

/**
 * The home screen's user page: the user's profile and entries (favourites, own cuts, ringtones in
 * use, settings). Its view model follows the page's lifecycle.
 */
public final class UserFragment extends BaseFragment {
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUserBinding binding = FragmentUserBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        UserViewModel viewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
    }
}
