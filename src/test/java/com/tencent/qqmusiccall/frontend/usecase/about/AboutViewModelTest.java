package com.tencent.qqmusiccall.frontend.usecase.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.AboutPageCellBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AboutViewModelTest {
    public static class HostActivity extends BaseActivity {
    }

    /** The about page's license cell shows its title; a tap opens its page in the web view. */
    @Test
    public void aLicenseCellOpensItsPageInTheWebView() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PortalEnvironment.install(PortalClient.newBuilder(host).build());
        AboutViewModel viewModel = new AboutViewModel(host.getApplication());
        // The page's cell binding (the page's own binding includes three of them: it needs the app's mapper).
        View cell = LayoutInflater.from(host).inflate(R.layout.about_page_cell, null, false);
        AboutPageCellBindingImpl binding = new AboutPageCellBindingImpl(DataBindingUtil.getDefaultComponent(), cell);
        binding.setItem(viewModel.getSecondItem());
        binding.executePendingBindings();
        assertEquals("隐私保护指引", ((TextView) cell).getText().toString());

        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity.Config2 config = started.getParcelableExtra("ARG_CONFIG");
        assertEquals("https://music.example/m/ring/privacyProtection.html", config.getHomePage());
    }
}
