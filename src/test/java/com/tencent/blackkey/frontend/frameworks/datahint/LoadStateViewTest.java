package com.tencent.blackkey.frontend.frameworks.datahint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.tencent.blackkey.apn.restrict.exception.NoNetworkException;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error state's view: its logo tells a missing network from other errors; a later load hides it. */
@RunWith(RobolectricTestRunner.class)
public class LoadStateViewTest {
    @Test
    public void errorViewShowsTheNoNetworkLogoOnlyForNoNetwork() {
        LoadStateView view = new LoadStateView(RuntimeEnvironment.getApplication(), null);
        view.setLoadState(new LoadStateView.LoadState.Error(new Exception("HTTP 500"), null));
        ImageView logo = view.findViewById(R.id.load_state_logo);
        assertEquals(R.drawable.ic_logo_load_error, shadowOf(logo.getDrawable()).getCreatedFromResId());
        view.setLoadState(new LoadStateView.LoadState.Error(new NoNetworkException("none"), null));
        assertEquals(R.drawable.ic_logo_no_network, shadowOf(logo.getDrawable()).getCreatedFromResId());
        view.setLoadState(LoadStateView.LoadState.Success.INSTANCE);
        assertEquals(View.GONE, view.getVisibility());
        view.setLoadState(LoadStateView.LoadState.Loading.INSTANCE);
        assertEquals(View.GONE, ((View) logo.getParent()).getVisibility());
    }
}
