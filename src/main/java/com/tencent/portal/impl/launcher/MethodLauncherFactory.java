/*
 * Creates launchers that treat the destination's realPath as the name of a PortalMethod class,
 * instantiate it through its no-argument constructor and return whatever Observable its
 * invoke(request) produces. Each failing step becomes a one-item FAILED stream with a message
 * naming the class: a missing path, a class that cannot be found, instantiation or cast failure,
 * or an exception from invoke.
 */
package com.tencent.portal.impl.launcher;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalMethod;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;
import com.tencent.portal.impl.PortalUtils;

/**
 * 通过反射拿到 [Destination]
 * 中配置的 [PortalMethod] 的具体实现，调用
 */
public class MethodLauncherFactory implements Launcher.LauncherFactory {

    public MethodLauncherFactory() {
    }

    @Override public Launcher createLauncher(PortalRequest request) {
        return new MethodLauncher(request);
    }

    @Override public String name() {
        return "method";
    }

    private static final class MethodLauncher implements Launcher {

        private PortalRequest request;

        MethodLauncher(PortalRequest request) {
            this.request = request;
        }

        @Override
        public Observable<PortalResponse> launch() {

            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return PortalUtils.failure(new PortalException("request.destination() == null"));
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return PortalUtils.failure(new PortalException("request.destination().realPath() == null"));
            }

            String className = request.getDestination().realPath();
            Class clazz;
            try {
                clazz = Class.forName(className);
            } catch (Exception e) {
                return PortalUtils.failure(new PortalException("error while create class from " + className));
            }

            if (clazz == null) {
                return PortalUtils.failure(new PortalException("clazz == null"));
            }

            PortalMethod method;
            try {
                // newInstance needs an accessible no-argument constructor, and a class that is not
                // a PortalMethod fails the cast; both are caught as Exception.
                method = (PortalMethod) clazz.newInstance();
            } catch (Exception e) {
                return PortalUtils.failure(new PortalException("error while create instance for " + className));
            }

            if (method == null) {
                return PortalUtils.failure(new PortalException("method == null"));
            }

            try {
                // Only exceptions thrown while invoke runs are caught here; errors the returned
                // Observable emits later reach the subscriber, which LaunchInterceptor turns into
                // a FAILED response.
                return method.invoke(request);
            } catch (Exception e) {
                return PortalUtils.failure(new PortalException("error while invoking " + className + ".invoke(Request)"));
            }
        }

    }

}
