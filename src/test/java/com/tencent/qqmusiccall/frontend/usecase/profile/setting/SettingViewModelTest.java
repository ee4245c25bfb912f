package com.tencent.qqmusiccall.frontend.usecase.profile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalEnvironment;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.SettingActivityBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.about.AboutActivity;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell.AboutCell;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell.SettingViewModel;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingRootCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingViewModelTest {
    public static class HostActivity extends BaseActivity {
    }

    /** The settings list loads its rows, the login button asks a signed-out user to sign in, and a row opens its page. */
    @Test
    public void theSettingsListOpensTheAboutPage() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PortalEnvironment.install(PortalClient.newBuilder(host).build());
        SettingViewModel viewModel = new SettingViewModel(host.getApplication());
        SettingRootCell root = viewModel.getRootCell2();
        for (int i = 0; i < 100 && root.getItems().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ICell> rows = root.getItems();
        assertEquals(4, rows.size());

        View view = LayoutInflater.from(host).inflate(R.layout.setting_activity, null, false);
        SettingActivityBindingImpl binding = new SettingActivityBindingImpl(DataBindingUtil.getDefaultComponent(), view);
        binding.setLifecycleOwner(host);
        binding.setItem(viewModel);
        binding.executePendingBindings();
        assertEquals(4, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("立即登录", ((TextView) ((android.view.ViewGroup) view).getChildAt(1)).getText().toString());

        ICell about = rows.get(3);
        assertTrue(about instanceof AboutCell);
        assertTrue(root.onOperation(view, 99, about));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
