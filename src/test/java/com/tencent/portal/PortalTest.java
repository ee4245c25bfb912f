package com.tencent.portal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.platform.TestApp;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.BkDialogShellFragment;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogFragmentLauncherFactory;
import com.tencent.blackkey.frontend.adapters.portal.launchers.dialog.DialogContentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PortalTest {
    public static class TargetActivity extends Activity {
    }

    public static class HostActivity extends BaseActivity {
    }

    public static class ContentFragment extends DialogContentFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments().getString("text"));
            return text;
        }
    }

    private FragmentActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PortalEnvironment.install(PortalClient.newBuilder(host)
                .addLauncherFactory(new DialogFragmentLauncherFactory())
                .addDestination(Destination.newBuilder().setUrl("portal://call/target").setType("activity")
                        .setTargetClass(TargetActivity.class.getName()).build())
                .addDestination(Destination.newBuilder().setUrl("portal://call/test_dialog").setType("dialog_fragment")
                        .setTargetClass(ContentFragment.class.getName()).build())
                .build());
    }

    private List<PortalResponse> launch(Portal.Builder builder) {
        List<PortalResponse> responses = new ArrayList<>();
        builder.launch().subscribe(responses::add);
        shadowOf(Looper.getMainLooper()).idle();
        return responses;
    }

    @Test
    public void urlOpensItsActivityWithTheQueryAsExtras() {
        List<PortalResponse> responses = launch(Portal.from(host).url("portal://call/target?id=7&url=https%3A%2F%2Fy.qq.com%2Fn%3Fa%3D1%26b%3D2").putInt("n", 3));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("https://y.qq.com/n?a=1&b=2", started.getStringExtra("url"));
        assertEquals(3, started.getIntExtra("n", 0));
        assertEquals(PortalResponse.Status.SUCCESS, responses.get(0).getStatus());
    }

    @Test
    public void dialogRouteShowsItsContentInTheDialogShell() {
        List<PortalResponse> responses = launch(Portal.from(host).url("portal://call/test_dialog?text=hello"));

        Fragment shell = host.getSupportFragmentManager().findFragmentByTag(BkDialogShellFragment.TAG);
        assertTrue(shell instanceof BkDialogShellFragment);
        assertTrue(((BkDialogShellFragment) shell).getShowsDialog());
        Fragment content = shell.getChildFragmentManager().findFragmentByTag(BkDialogShellFragment.TAG);
        assertTrue(content instanceof ContentFragment);
        assertEquals("hello", ((TextView) content.getView()).getText().toString());
        assertTrue(responses.isEmpty());

        ((ContentFragment) content).onConfirm(content.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, responses.get(0).getResultCode());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BkDialogShellFragment.TAG));
    }

    @Test
    public void dialogCancelAnswersResultCodeTwo() {
        List<PortalResponse> responses = launch(Portal.from(host).url("portal://call/test_dialog?text=hello"));
        Fragment shell = host.getSupportFragmentManager().findFragmentByTag(BkDialogShellFragment.TAG);
        ContentFragment content = (ContentFragment) shell.getChildFragmentManager().findFragmentByTag(BkDialogShellFragment.TAG);

        content.onCancel(content.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, responses.size());
        assertEquals(2, responses.get(0).getResultCode());
    }

    @Test
    public void webUrlOpensInABrowserFromTheAppContext() {
        List<PortalResponse> responses = launch(Portal.from(host.getApplicationContext()).url("https://y.qq.com/n/ring"));

        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://y.qq.com/n/ring", started.getDataString());
        assertEquals(PortalResponse.Status.SUCCESS, responses.get(0).getStatus());
    }

    @Test
    public void unknownUrlEndsAtPageNotFound() {
        List<PortalResponse> responses = launch(Portal.from(host).url("portal://call/nowhere"));

        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(PortalResponse.Status.FAILED, responses.get(0).getStatus());
        assertNotNull(responses.get(0).getMessage());
    }

    @Test
    public void declaredRoutesAnswerUnderBothAppHosts() {
        PortalClient client = PortalClient.newBuilder(host).build();

        for (String url : new String[]{"portal://call/dialog/privacy", "portal://blackkey/dialog/privacy"}) {
            Destination destination = client.resolve(PortalUrl.parse(url));
            assertEquals("com.tencent.qqmusiccall.frontend.usecase.privacy.Dialog1Fragment", destination.getTarget());
            assertEquals("dialog_fragment", destination.getType());
        }
    }

    @Test
    public void destinationRulesPickTheNamedInterceptors() {
        Interceptor gate = new Interceptor() {
            @Override
            public void intercept(Chain chain) {
                chain.terminate(PortalResponse.builder(PortalResponse.Status.INTERCEPT).build());
            }

            @Override
            public String name() {
                return "login";
            }
        };
        PortalEnvironment.install(PortalClient.newBuilder(host).addInterceptor(gate)
                .addDestination(Destination.newBuilder().setUrl("portal://call/guarded").setType("activity")
                        .setTargetClass(TargetActivity.class.getName()).setRules(new String[]{"login"}).build())
                .addDestination(Destination.newBuilder().setUrl("portal://call/open").setType("activity")
                        .setTargetClass(HostActivity.class.getName()).build())
                .build());

        assertEquals(PortalResponse.Status.INTERCEPT, launch(Portal.from(host).url("portal://call/guarded")).get(0).getStatus());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(PortalResponse.Status.SUCCESS, launch(Portal.from(host).url("portal://call/open")).get(0).getStatus());
    }
}
