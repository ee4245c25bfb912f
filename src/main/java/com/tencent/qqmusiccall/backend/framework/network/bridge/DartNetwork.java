/*
 * Registers a MethodChannel named DartNetwork on an engine's Dart executor and routes its calls to
 * the shared DartNetworkCallHandler. ResultListener bridges the network layer's OnResultListener
 * callback to a Kotlin function, running that function through an RxJava Completable subscribed on
 * the Android main thread.
 */
package com.tencent.qqmusiccall.backend.framework.network.bridge;

import android.os.IBinder;

import com.tencent.qqmusiccall.backend.framework.flutter.IFlutterCore;
import com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge.IComponent;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.OnResultListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DartNetwork implements IComponent {

    public DartNetwork() {
    }

    @Override
    public void onAttachedToEngine(IFlutterCore engine) {
        // The Dart executor is cast to BinaryMessenger, and the channel name must match the one
        // the Dart side opens.
        MethodChannel methodChannel = new MethodChannel((BinaryMessenger) engine.getDartExecutor(), "DartNetwork");
        // Every attached engine shares the same handler instance, which keeps no per-call state.
        methodChannel.setMethodCallHandler((MethodChannel.MethodCallHandler) DartNetworkCallHandler.INSTANCE);
    }

    @Override
    public void onDetachedFromEngine(IFlutterCore engine) {
    }

    /**
     * Wraps a Kotlin function so the request APIs, which take an OnResultListener, can deliver a
     * CommonResponse to it.
     */
    public static final class ResultListener implements OnResultListener {
        private final Function1<CommonResponse, Unit> block;

        public ResultListener(Function1<? super CommonResponse, Unit> block) {
            this.block = (Function1<CommonResponse, Unit>) block;
        }

        /**
         * Static accessor that lets the anonymous Action read the private block.
         */
        public static final Function1 getBlock(ResultListener listener) {
            return listener.block;
        }

        @Override
        public IBinder asBinder() {
            // Asking for a binder throws NullPointerException.
            throw new NullPointerException();
        }

        @Override
        public void onResult(CommonResponse response) {
            // The block is not called directly on the delivering thread. It runs from the action
            // passed to Completable.fromAction, and that chain is subscribed at once.
            io.reactivex.Completable.fromAction((io.reactivex.functions.Action) new io.reactivex.functions.Action() {
                @Override
                public final void run() {
                    // Runs on the main thread because of subscribeOn, which is where Flutter
                    // expects MethodChannel.Result to be answered.
                    ResultListener.getBlock(ResultListener.this).invoke(response);
                }
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        }
    }
}
