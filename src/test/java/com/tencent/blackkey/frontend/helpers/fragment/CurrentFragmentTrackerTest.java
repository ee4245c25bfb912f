package com.tencent.blackkey.frontend.helpers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CurrentFragmentTrackerTest {
    public static class PageFragment extends BaseFragment {
        @Override
        public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void doOnViewCreated(View view, Bundle savedInstanceState) {
        }
    }

    public static class HostActivity extends BaseActivity {
        final PageFragment page = new PageFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        }
    }

    @Test
    public void backOnAFreshScreenGoesToItsShownFragmentFirst() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.page.getChildFragmentManager().beginTransaction().add(new Fragment(), "step").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, host.page.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(host.isFinishing());
    }
}
