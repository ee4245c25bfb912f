/*
 * Shows the "我的剪辑" list under a login rule, with the same description text as the favourites
 * screen. The activity sets up a toolbar in a container layout and, on first creation only, adds
 * UserSelfCutFragment. That fragment is a BaseListFragment whose list model is a
 * RingtoneProfilePage scoped to the fragment.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.blackkey.backend.usecases.statistics.path.PathNodeProvider;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.portal.annotations.Destination;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.base.BaseListFragment;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.RingtoneProfilePage;

import java.util.HashMap;

@Destination(launcher = "activity",
        url = "portal://blackkey/userSelfCut",
        description = "我的收藏",
        rules = "login")
@PathNodeProvider(id = 3002)
public final class UserSelfCutActivity extends BaseActivity {

    public static final class UserSelfCutFragment extends BaseListFragment {
        /**
         * clearCache tolerates this cache being null and otherwise empties it.
         */
        private HashMap viewCache;

        @Override
        public void clearCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Runs after super.onDestroyView, so the cache is dropped once the fragment's view is
            // gone.
            clearCache();
        }

        @Override
        public BaseListCellViewModel<?> createViewModel() {
            // ViewModelProviders.of(this) scopes the model to this fragment, so it survives
            // configuration changes. The cast requires RingtoneProfilePage to be a
            // BaseListCellViewModel.
            ViewModel viewModel = ViewModelProviders.of(this).get(RingtoneProfilePage.class);
            return (BaseListCellViewModel) viewModel;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        CenteredTitleToolbar centeredTitleToolbar = (CenteredTitleToolbar) findViewById(R.id.toolbar);
        centeredTitleToolbar.setTitle("我的剪辑");
        centeredTitleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserSelfCutActivity.this.onBackPressed();
            }
        });
        // After recreation, the fragment manager restores the existing fragment. Adding another
        // one here would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment) new UserSelfCutFragment()).commit();
        }
    }
}
