package com.tencent.qqmusiccall.frontend.usecase.songlist;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;

/**
 * The song lists home, opened from the home list's song-list entrance (its title is the page's): the song lists of
 * SongListHomeSubFragment, two a row; a list opens its detail.
 */
@Destination(launcher = "activity",
        url = "portal://call/songlist/home",
        description = "歌单")
public final class SongListHomeActivity extends BaseActivity {
    public static final String ARG_TITLE = "ARG_TITLE";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_container);
        CenteredTitleToolbar toolbar = (CenteredTitleToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle((CharSequence) getIntent().getStringExtra(ARG_TITLE));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SongListHomeActivity.this.onBackPressed();
            }
        });
        // One list, no tabs: the layout's tab strip and pager stay hidden (the pager would take the list's room).
        findViewById(R.id.tabLayout).setVisibility(View.GONE);
        findViewById(R.id.viewPager).setVisibility(View.GONE);
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment) new SongListHomeSubFragment()).commit();
        }
    }
}
