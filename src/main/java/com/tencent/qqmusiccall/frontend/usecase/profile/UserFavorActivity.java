package com.tencent.qqmusiccall.frontend.usecase.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.TabItem;
import com.tencent.blackkey.backend.usecases.statistics.path.PathNodeProvider;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.baseactivity.LifeCycleOnPageChangeListener;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.blackkey.frontend.widget.ScrollControlViewPager;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.CommonTabLayoutActivityBinding;
import com.tencent.qqmusiccall.databinding.TabTextBinding;

@Destination(launcher = "activity",
        url = "portal://blackkey/userFavor",
        description = "我的收藏",
        rules = "login")
@PathNodeProvider(id = 3001)
public final class UserFavorActivity extends BaseActivity {
    private CommonTabLayoutActivityBinding binding;

    /**
     * Tab label built from the tab_text layout. createView inflates from the context passed in,
     * not the one stored at construction.
     */
    public final class TextTabItem implements TabItem {
        private final Context context;
        private final String text;

        @Override
        public View createView(Context context, ViewGroup viewGroup) {
            // Inflated without attaching to viewGroup, so the returned root has no parent yet.
            TabTextBinding inflate = TabTextBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            TextView textView = inflate.tabText;
            textView.setText(this.text);
            View root = inflate.getRoot();
            return root;
        }

        public TextTabItem(String str, Context context) {
            this.text = str;
            this.context = context;
        }
    }

    /**
     * Exactly two fixed pages. getCount, getPageTitle and the tab items built in onCreate must all
     * agree on the order: ringtone first, then video ringtone.
     */
    public final class FavorPagerAdapter extends FragmentPagerAdapter {
        /**
         * The page position is passed as ARG_TYPE, so reordering pages changes which content each
         * fragment loads. Every fragment receives the same tab layout.
         */
        private final UserFavorSubFragment createTab(int i) {
            UserFavorSubFragment profileFragment = new UserFavorSubFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_TYPE", i);
            profileFragment.setArguments(bundle);
            SlidingTabLayout slidingTabLayout = UserFavorActivity.this.binding.tabLayout;
            profileFragment.setUpWithTabLayout(slidingTabLayout);
            return profileFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        public FavorPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            return createTab(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return "铃声";
                case 1:
                    return "视频铃声";
                default:
                    // Only positions 0 and 1 exist, matching getCount.
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.common_tab_layout_activity);
        // binding must be assigned before the adapter is created, because createTab reads
        // binding.tabLayout whenever a page is built.
        this.binding = (CommonTabLayoutActivityBinding) contentBinding;
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding = this.binding;
        CenteredTitleToolbar centeredTitleToolbar = commonTabLayoutActivityBinding.toolbar;
        centeredTitleToolbar.setTitle((CharSequence) "我的收藏");
        centeredTitleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserFavorActivity.this.onBackPressed();
            }
        });
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding2 = this.binding;
        ScrollControlViewPager scrollControlViewPager = commonTabLayoutActivityBinding2.viewPager;
        FragmentManager fragmentManager = getSupportFragmentManager();
        scrollControlViewPager.setAdapter(new FavorPagerAdapter(fragmentManager));
        // These labels repeat getPageTitle, and the array length repeats getCount. Change all
        // three together.
        TabItem[] tabItemArr = new TabItem[2];
        Context context = this;
        tabItemArr[0] = new TextTabItem("铃声", context);
        tabItemArr[1] = new TextTabItem("视频铃声", context);
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding3 = this.binding;
        SlidingTabLayout slidingTabLayout = commonTabLayoutActivityBinding3.tabLayout;
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding4 = this.binding;
        ScrollControlViewPager scrollControlViewPager2 = commonTabLayoutActivityBinding4.viewPager;
        slidingTabLayout.setViewPager((ViewPager) scrollControlViewPager2, new String[]{"铃声", "视频铃声"});
        // The served tab layout makes title tabs: each tab item's own view goes in its place (as TabSetup does).
        for (int i = 0; i < tabItemArr.length; i++) {
            TextView title = slidingTabLayout.getTitleView(i);
            title.setVisibility(View.GONE);
            ((ViewGroup) title.getParent()).addView(tabItemArr[i].createView(context, (ViewGroup) title.getParent()));
        }
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding5 = this.binding;
        ScrollControlViewPager scrollControlViewPager3 = commonTabLayoutActivityBinding5.viewPager;
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding6 = this.binding;
        ScrollControlViewPager scrollControlViewPager4 = commonTabLayoutActivityBinding6.viewPager;
        scrollControlViewPager3.addOnPageChangeListener(new LifeCycleOnPageChangeListener(fragmentManager2, (ViewPager) scrollControlViewPager4, null));
        CommonTabLayoutActivityBinding commonTabLayoutActivityBinding7 = this.binding;
        ScrollControlViewPager scrollControlViewPager5 = commonTabLayoutActivityBinding7.viewPager;
        // Starts on the ringtone tab.
        scrollControlViewPager5.setCurrentItem(0);
    }
}
