package com.tencent.qqmusiccall.frontend.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.portal.Portal;
import com.tencent.qqmusiccall.databinding.HomeContentFragmentBinding;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;
import com.tencent.qqmusiccall.frontend.usecase.home.HomeContentListFragment;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeCategoryList;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel;

import java.util.List;

/**
 * The home screen's ringtones page: the ringtone categories, one list a tab.
 */
public final class HomeContentFragment extends BaseFragment {
    private HomeContentFragmentBinding binding;
    private HomeContentViewModel viewModel;

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeContentFragmentBinding.inflate(inflater, container, false);
        viewModel = ViewModelProviders.of(this).get(HomeContentViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setItem(viewModel);
        return binding.getRoot();
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        // One ringtone list a category, its tab titled by the category; the drop-down (tab_more)
        // shows every category, and the page and the highlighted category follow each other.
        viewModel.getCategories().observe(getViewLifecycleOwner(), categories -> {
            binding.viewPager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), categories));
            String[] titles = new String[categories.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = categories.get(i).getName();
            }
            binding.tabLayout.setViewPager(binding.viewPager, titles);
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewModel.selectPage(position);
            }
        });
        viewModel.getSelectedPage().observe(getViewLifecycleOwner(), page -> {
            binding.viewPager.setCurrentItem(page);
            binding.dropDownContainer.close();
        });
        binding.actionButton.setOnClickListener(v -> binding.dropDownContainer.toggle());
        // The header's search button opens the ringtone search.
        binding.getRoot().findViewById(com.tencent.qqmusiccall.R.id.homeSearchButton).setOnClickListener(v -> Portal.from(v.getContext())
                .url("portal://call/search").putSerializable("ARG_SEARCH_TYPE", SearchTypes.TYPE_RING).go());
        binding.leftButton.setOnClickListener(v -> binding.dropDownContainer.close());
    }

    private static final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private final List<FetchHomeCategoryList.Category> categories;

        CategoryPagerAdapter(FragmentManager fm, List<FetchHomeCategoryList.Category> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            FetchHomeCategoryList.Category category = categories.get(position);
            Bundle args = new Bundle();
            args.putInt(HomeContentListFragment.ARG_CATEGORY, category.getId());
            args.putSerializable(HomeContentListFragment.ARG_TYPE, HomeContentViewModel.typeOf(category));
            HomeContentListFragment fragment = new HomeContentListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }
}
