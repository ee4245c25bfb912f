/*
 * Headless fragment that launchers add to a FragmentActivity so they can call
 * startActivityForResult and receive onActivityResult. A launcher waits on attachedSignal until it
 * turns true, starts the activity, then listens on resultSubject. Each onActivityResult becomes a
 * SUCCESS PortalResponse carrying the request code, result code and data. Results go only to
 * whoever is subscribed at that moment and are not replayed.
 */
package com.tencent.portal.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.PortalResponse;

/**
 * Portal 的代理 Fragment：
 *     1. 通过 [startActivityForResult] 发起跳转，在 [onActivityResult] 中得到回调，并通过 [resultSubject] 发送结果。
 *     2. attach 时会发射事件 [attachedSignal]，上层收到事件后再发起跳转
 */
public class PortalDelegateFragment extends Fragment {

    /**
     * 当 Fragment 接收到回调结果时会发送结果对象
     */
    private final PublishSubject<PortalResponse> resultSubject = PublishSubject.create();

    /**
     * 一个信号事件，初始为 false，当 Fragment attach 时会发送 true
     */
    private final BehaviorSubject<Boolean> attachedSignal = BehaviorSubject.createDefault(false);

    public PortalDelegateFragment() {
    }

    /**
     * 创建代理 Fragment 的方法
     */
    public static PortalDelegateFragment create() {
        return new PortalDelegateFragment();
    }

    public BehaviorSubject<Boolean> getAttachedSignal() {
        return attachedSignal;
    }

    public PublishSubject<PortalResponse> getResultSubject() {
        return resultSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // BehaviorSubject replays its latest value, so a launcher that subscribes after attachment
        // still sees true at once.
        markAttached();
    }

    private void markAttached() {
        attachedSignal.onNext(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the same subjects across activity recreation, so
        // subscriptions made before a rotation still receive the result.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PortalEnvironment.getLogger().i("PortalDelegateFragment", "onActivityResult" +
                " requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);

        // Status is always SUCCESS here, even when the result code reports a cancel; callers must
        // read resultCode to tell the cases apart.
        PortalResponse response = PortalResponse.builder(PortalResponse.Status.SUCCESS)
                .data(data)
                .requestCode(requestCode)
                .resultCode(resultCode)
                .build();

        resultSubject.onNext(response);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

}
