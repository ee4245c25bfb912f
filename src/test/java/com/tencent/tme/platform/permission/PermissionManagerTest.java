package com.tencent.tme.platform.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.qqmusiccall.backend.contacts.AppPermissions;
import com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PermissionManagerTest.TestApp.class)
public class PermissionManagerTest {

    public static class TestConfig implements IPermissionManagerConfig {
        static int forbiddenNotices;

        @Override
        public int getAccentColor(Context context) {
            return 0;
        }

        @Override
        public View createGuide(Context context, IPermission permission, Function0<Unit> onDismiss) {
            return null;
        }

        @Override
        public Single<Boolean> showConfirm(Context context, IPermission permission) {
            return Single.just(false);
        }

        @Override
        public Single<Boolean> notifyPermissionForbidden(Activity activity, PermissionForbiddenException e, CharSequence description) {
            forbiddenNotices++;
            return Single.just(false);
        }

        @Override
        public void configPermissionGuideActivity(AppCompatActivity activity) {
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IPermissionManagerConfig.class, TestConfig.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    public static class TestApp extends Application implements IModularContextProvider {
        BaseContext context;

        @Override
        public IModularContext getModularContext() {
            if (context == null) {
                context = new BaseContext(this, new AppEnv(this, 1, "r", false), Collections.emptyList(), "root",
                        Configs.class.getName(), Managers.class.getName()) {
                    @Override
                    public IDebugger getDebugger() {
                        return null;
                    }
                };
            }
            return context;
        }
    }

    private FragmentActivity activity;
    private PermissionManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        manager = ((TestApp) RuntimeEnvironment.getApplication()).getModularContext().getManager(PermissionManager.class);
        TestConfig.forbiddenNotices = 0;
    }

    private ShadowActivity.PermissionsRequest requestReadContact(TestObserver<Void> observer) {
        manager.request(activity, AppPermissions.INSTANCE.getReadContact()).subscribe(observer);
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    private void answer(ShadowActivity.PermissionsRequest request, int... results) {
        // Android hands the answer to the activity, which passes it on to the requesting fragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void missingContactsPermissionIsAskedAndTheGroupCompletesOnceGranted() {
        assertFalse(AppPermissions.INSTANCE.getReadContact().granted(activity));
        TestObserver<Void> observer = new TestObserver<>();
        ShadowActivity.PermissionsRequest request = requestReadContact(observer);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        observer.assertNotComplete();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        answer(request, 0, 0);
        observer.assertComplete();
        org.junit.Assert.assertEquals(Collections.emptyList(), activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void refusedPermissionFailsTheGroupAndTellsTheUserWhereToEnableIt() {
        TestObserver<Void> observer = new TestObserver<>();
        ShadowActivity.PermissionsRequest request = requestReadContact(observer);
        answer(request, -1, -1);
        observer.assertError(PermissionForbiddenException.class);
        org.junit.Assert.assertEquals(1, TestConfig.forbiddenNotices);
    }
}
