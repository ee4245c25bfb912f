package com.tencent.blackkey.exception;

import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {
    /** An app whose manifest has no application meta-data starts the handler with no readers. */
    @Test
    public void anAppWithoutMetaDataStartsWithNoReaders() {
        PackageInfo plain = new PackageInfo();
        plain.packageName = "com.example.plain";
        plain.applicationInfo = new ApplicationInfo();
        plain.applicationInfo.packageName = plain.packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plain);
        ContextWrapper root = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.example.plain";
            }
        };
        IModularContext context = (IModularContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IModularContext.class},
                (p, m, a) -> m.getName().equals("getRootContext") ? root : null);
        ExceptionHandler handler = new ExceptionHandler();
        handler.onCreate(context);
        assertNull(handler.humanReadable(new RuntimeException("boom")));
    }
}
