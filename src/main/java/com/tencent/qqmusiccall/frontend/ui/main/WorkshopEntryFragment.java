package com.tencent.qqmusiccall.frontend.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.qqmusiccall.databinding.WorkshopEntryFragmentBinding;
import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel;

/**
 * The home screen's workshop page: the entries that make ringtones (trim, extract, video).
 */
public final class WorkshopEntryFragment extends BaseFragment {
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WorkshopEntryFragmentBinding binding = WorkshopEntryFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The view model takes no application (it reaches App itself): the plain factory makes it.
        binding.setViewModel(new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WorkshopEntryViewModel.class));
        return binding.getRoot();
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
    }
}
