/*
 * Creates launchers that load the destination's realPath as a class name with Class.forName and
 * start that activity with an explicit intent. Without transitions enabled, the start is handed to
 * a PortalExecutor and SUCCESS is returned immediately. Otherwise, a request code from a shared
 * counter routes the start through a PortalDelegateFragment on the main thread. The result with
 * that code is returned, and the fragment is removed once a matching SUCCESS arrives. Options,
 * when present, are passed as a Bundle in place of the enter/exit animation override.
 */
package com.tencent.portal.impl.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.PortalExecutor;
import com.tencent.portal.PortalRequest;
import com.tencent.portal.PortalResponse;
import com.tencent.portal.impl.PortalDelegateFragment;

public class ActivityLauncherFactory implements Launcher.LauncherFactory {

    /**
     * Activity进行startActivityForResult的种子
     */
    private static int requestCodeSeed = 500;

    public ActivityLauncherFactory() {
    }


    @Override public Launcher createLauncher(PortalRequest request) {
        return new ActivityLauncher(request);
    }

    @Override public String name() {
        return "activity";
    }

    /**
     * 根据 Destination #realPath# 方法拿到真实的 class 名称,
     * 通过反射加载 Activity 类并启动
     */
    private static final class ActivityLauncher implements Launcher {

        PortalRequest request;

        ActivityLauncher(PortalRequest request) {
            this.request = request;
        }

        private Observable<PortalResponse> failure(Throwable throwable) {
            return Observable.just(PortalResponse.builder(PortalResponse.Status.FAILED)
                    .throwable(throwable)
                    .build());
        }

        @Override
        public Observable<PortalResponse> launch() {

            // Failures are returned as a one-item FAILED stream, never thrown, so the interceptor
            // always gets a response to deliver.
            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return failure(new PortalException("request.destination() == null"));
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return failure(new PortalException("request.destination().realPath() == null"));
            }

            String className = request.getDestination().realPath();

            final Context context = request.getContext();
            final Bundle bundle = request.getExtras();
            final int enterAnim = request.getEnterAnim();
            final int exitAnim = request.getExitAnim();
            // Both animations must be non-zero; for example, enterAnim 0 with exitAnim set keeps
            // the default transition.
            final boolean hasTransition = (enterAnim != 0 && exitAnim != 0);
            final int requestCode = request.isTransitionEnabled() ? requestCodeSeed++ : 0;

            Class clazz;
            try {
                // Any exception while loading, e.g. ClassNotFoundException for a mistyped path,
                // becomes a FAILED response naming the class.
                clazz = Class.forName(className);
            } catch (Exception e) {
                return failure(new PortalException("error while create class from " + className));
            }

            if (clazz == null) {
                return failure(new PortalException("clazz == null"));
            }

            final Intent intent = new Intent(context, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }


            // 如果仅仅是start，直接跳过
            if (requestCode <= 0) {
                // SUCCESS is returned without waiting for the executor to run the start, so the
                // response does not show that the activity actually opened.
                new PortalExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (request.getOptions() != null) {
                            // When options are present, overridePendingTransition is skipped, so
                            // any animation has to come from the options bundle.
                            context.startActivity(intent, request.getOptions().toBundle());
                        } else {
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                // overridePendingTransition needs an Activity, so a non-Activity
                                // context starts without the custom animation.
                                if (hasTransition) {
                                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                                }
                            }
                        }
                    }
                });

                return Observable.just(PortalResponse.builder(PortalResponse.Status.SUCCESS)
                        .build());
            }

            if (!(context instanceof FragmentActivity)) {
                return failure(new PortalException("can not call startActivityForResult from non-FragmentActivity"));
            }

            final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // This tag differs from the action launcher's, so each factory keeps its own delegate
            // fragment in the activity.
            PortalDelegateFragment fragment = (PortalDelegateFragment) fragmentManager.findFragmentByTag("PortalDelegateFragment_");

            Log.i("ActivityLauncherFactory", "launch: fragment = " + fragment);
            // commit is asynchronous, so a new or re-attached fragment may not be attached yet;
            // the chain below waits for its attached signal.
            if (fragment == null) {
                Log.i("ActivityLauncherFactory", "launch: fragment = null");
                fragment = PortalDelegateFragment.create();
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.add(fragment, "PortalDelegateFragment_");
                trans.commit();
            } else if (fragment.isDetached()) {
                Log.i("ActivityLauncherFactory", "launch: fragment = isDetached");
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.attach(fragment);
                trans.commit();
            }

            final PortalDelegateFragment finalDelegate = fragment;
            return finalDelegate.getAttachedSignal()
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean aBoolean) throws Exception {
                            return aBoolean;
                        }
                    })
                    .take(1)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new Function<Boolean, ObservableSource<? extends PortalResponse>>() {
                        @Override
                        public ObservableSource<? extends PortalResponse> apply(Boolean aBoolean) throws Exception {
                            if (request.getOptions() != null) {
                                finalDelegate.startActivityForResult(intent, requestCode, request.getOptions().toBundle());
                            } else {
                                finalDelegate.startActivityForResult(intent, requestCode);
                                if (hasTransition) {
                                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                                }
                            }
                            Log.i("ActivityLauncherFactory", "call: startActivityForResult: " + Thread.currentThread());
                            return finalDelegate.getResultSubject();
                        }
                    })
                    .filter(new Predicate<PortalResponse>() {
                        @Override
                        public boolean test(PortalResponse portalResponse) throws Exception {
                            // Responses belonging to other launches that share this fragment are
                            // dropped by request code.
                            return portalResponse.getRequestCode() == requestCode;
                        }
                    })
                    .doOnNext(new Consumer<PortalResponse>() {
                        @Override
                        public void accept(PortalResponse response) throws Exception {
                            // The delegate only emits SUCCESS, so every matching result removes
                            // the fragment and the next for-result launch adds a fresh one;
                            // commitAllowingStateLoss lets removal go through after the activity
                            // has saved its state.
                            if (response.getStatus() == PortalResponse.Status.SUCCESS || response.getStatus() == PortalResponse.Status.SUCCESS) {
                                fragmentManager.beginTransaction().remove(finalDelegate).commitAllowingStateLoss();
                            }
                        }
                    })
                    .take(1);
        }

    }

}
