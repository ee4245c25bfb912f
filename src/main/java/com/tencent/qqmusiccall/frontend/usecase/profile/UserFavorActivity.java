/*
 * Shows the "我的收藏" favourites screen as two tabs over a ViewPager, reachable through its portal
 * URL under a login rule. onCreate binds a shared tab layout, sets the toolbar title and back
 * action, and installs FavorPagerAdapter, which creates a UserFavorSubFragment for each page with
 * the page index as ARG_TYPE. SlidingTabLayout is attached with the two page titles. Each
 * generated title view is then hidden, and a TextTabItem's view is added to the same parent.
 * Finally a LifeCycleOnPageChangeListener is added to the pager and page 0 is selected.
 */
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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.TabItem;
import com.tencent.blackkey.backend.usecases.statistics.path.PathNodeProvider;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.baseactivity.LifeCycleOnPageChangeListener;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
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
    /**
     * Kept in a field because FavorPagerAdapter reaches the tab layout through it when creating
     * fragments. It is assigned in onCreate before the adapter is installed.
     */
    private CommonTabLayoutActivityBinding binding;

    /**
     * Tab item that renders a tab as an inflated text view. createView inflates with the context
     * and parent passed to it and shows the text given at construction.
     */
    public final class TextTabItem implements TabItem {
        private final Context context;
        private final String text;

        @Override
        public View createView(Context context, ViewGroup viewGroup) {
            TabTextBinding tabBinding = TabTextBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            tabBinding.tabText.setText(this.text);
            return tabBinding.getRoot();
        }

        public TextTabItem(String text, Context context) {
            this.text = text;
            this.context = context;
        }
    }

    public final class FavorPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each page fragment gets its index as ARG_TYPE, so 0 and 1 match the two titles in
         * getPageTitle. Each fragment is also set up with the activity's tab layout.
         */
        private final UserFavorSubFragment createTab(int position) {
            UserFavorSubFragment profileFragment = new UserFavorSubFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_TYPE", position);
            profileFragment.setArguments(bundle);
            profileFragment.setUpWithTabLayout(UserFavorActivity.this.binding.tabLayout);
            return profileFragment;
        }

        @Override
        public int getCount() {
            // Must match the cases in getPageTitle and the two titles and tab items in onCreate;
            // any position of 2 or more would make getPageTitle throw.
            return 2;
        }

        public FavorPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no existing fragment for a
            // position, so a new fragment is built only then.
            return createTab(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "铃声";
                case 1:
                    return "视频铃声";
                default:
                    // Positions outside 0 and 1 fail with IllegalArgumentException.
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.common_tab_layout_activity);
        this.binding = (CommonTabLayoutActivityBinding) contentBinding;
        // The toolbar title is set in code rather than taken from the shared layout.
        CenteredTitleToolbar centeredTitleToolbar = this.binding.toolbar;
        centeredTitleToolbar.setTitle("我的收藏");
        centeredTitleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserFavorActivity.this.onBackPressed();
            }
        });
        // The adapter must be set before the tab layout is attached to the pager below.
        this.binding.viewPager.setAdapter(new FavorPagerAdapter(getSupportFragmentManager()));
        TabItem[] tabItems = new TabItem[2];
        Context context = this;
        tabItems[0] = new TextTabItem("铃声", context);
        tabItems[1] = new TextTabItem("视频铃声", context);
        SlidingTabLayout slidingTabLayout = this.binding.tabLayout;
        // Passing explicit titles makes one title view per string, in the same order as tabItems;
        // the loop below relies on that index match.
        slidingTabLayout.setViewPager(this.binding.viewPager, new String[]{"铃声", "视频铃声"});
        // The served tab layout makes title tabs: each tab item's own view goes in its place (as TabSetup does).
        for (int i = 0; i < tabItems.length; i++) {
            TextView title = slidingTabLayout.getTitleView(i);
            // The title view is hidden rather than removed, so it stays in the tab's parent while
            // the custom view added next to it is what shows.
            title.setVisibility(View.GONE);
            ((ViewGroup) title.getParent()).addView(tabItems[i].createView(context, (ViewGroup) title.getParent()));
        }
        this.binding.viewPager.addOnPageChangeListener(new LifeCycleOnPageChangeListener(getSupportFragmentManager(), this.binding.viewPager, null));
        // Explicitly opens the first page, the "铃声" tab.
        this.binding.viewPager.setCurrentItem(0);
    }
}
