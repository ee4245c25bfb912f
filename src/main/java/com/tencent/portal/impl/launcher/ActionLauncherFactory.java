/*
 * Creates launchers that start an activity by intent action, taking the action string from the
 * destination's realPath. Without transitions enabled, the intent is fired with startActivity and
 * SUCCESS is returned at once. Otherwise, a request code from a shared counter routes the start
 * through a PortalDelegateFragment, and the response with that code is returned.
 */
package com.tencent.portal.impl.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;
import com.tencent.portal.impl.PortalDelegateFragment;

public class ActionLauncherFactory implements Launcher.LauncherFactory {

    /**
     * 请求码种子
     */
    private static int requestCodeSeed = 100;

    public ActionLauncherFactory() {
    }

    @Override public Launcher createLauncher(PortalRequest request) {
        return new ActionLauncher(request);
    }

    @Override public String name() {
        return "action";
    }

    private static final class ActionLauncher implements Launcher {

        private PortalRequest request;

        ActionLauncher(PortalRequest request) {
            this.request = request;
        }

        private Observable<PortalResponse> failure(Throwable throwable) {
            return Observable.just(PortalResponse.builder(PortalResponse.Status.FAILED)
                    .throwable(throwable)
                    .build());
        }

        @Override
        public Observable<PortalResponse> launch() {

            // A missing destination or empty realPath comes back as a one-item FAILED stream
            // rather than an exception, so callers still receive a response.
            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return failure(new PortalException("request.destination() == null"));
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return failure(new PortalException("request.destination().realPath() == null"));
            }

            String action = request.getDestination().realPath();

            final Context context = request.getContext();
            final Bundle extras = request.getExtras();

            // Code 0 means a plain start; e.g. with transitions enabled and the seed at 100, this
            // launch uses 100 and leaves 101 for the next.
            final int requestCode = request.isTransitionEnabled() ? requestCodeSeed++ : 0;

            final Intent intent = new Intent();
            intent.setAction(action);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Starting an activity from a non-Activity context such as the application context
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode > 0) {
                // Results only come back through a support fragment, so any context that is not a
                // FragmentActivity fails before any fragment work.
                if (!(context instanceof FragmentActivity)) {
                    return failure(new PortalException("can not call startActivityForResult from non-FragmentActivity"));
                }

                FragmentManager fm = (((FragmentActivity) context).getSupportFragmentManager());
                // One delegate per activity is reused under this tag and added or re-attached as
                // needed; commit is asynchronous, which is why the code waits on the attached
                // signal.
                PortalDelegateFragment fragment = (PortalDelegateFragment) fm.findFragmentByTag("_portal_delegate_fragment_");
                if (fragment == null) {
                    fragment = PortalDelegateFragment.create();
                    FragmentTransaction trans = fm.beginTransaction();
                    trans.add(fragment, "_portal_delegate_fragment_");
                    trans.commit();
                } else if (fragment.isDetached()) {
                    FragmentTransaction trans = fm.beginTransaction();
                    trans.attach(fragment);
                    trans.commit();
                }

                final PortalDelegateFragment finalDelegate = fragment;
                // Waits for the first true, starts the activity once, then switches to the result
                // stream and keeps one response.
                return finalDelegate.getAttachedSignal()
                        .filter(new Predicate<Boolean>() {
                            @Override
                            public boolean test(Boolean aBoolean) throws Exception {
                                return aBoolean;
                            }
                        })
                        .take(1)
                        .flatMap(new Function<Boolean, ObservableSource<? extends PortalResponse>>() {
                            @Override
                            public ObservableSource<? extends PortalResponse> apply(Boolean aBoolean) throws Exception {
                                finalDelegate.startActivityForResult(intent, requestCode, extras);

                                return finalDelegate.getResultSubject();
                            }
                        })
                        .filter(new Predicate<PortalResponse>() {
                            @Override
                            public boolean test(PortalResponse portalResponse) throws Exception {
                                // The fragment serves every pending launch on the activity; e.g.
                                // launches 100 and 101 in flight each keep only their own result.
                                return portalResponse.getRequestCode() == requestCode;
                            }
                        })
                        .take(1);
            } else {
                // The plain path reports SUCCESS as soon as startActivity returns, with no result
                // data.
                context.startActivity(intent);
                return Observable.just(PortalResponse.builder(PortalResponse.Status.SUCCESS)
                        .build());
            }
        }

    }

}
