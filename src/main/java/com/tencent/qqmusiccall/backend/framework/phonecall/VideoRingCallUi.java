/*
 * Activity that shows the video ring for an incoming call. onCreate reads a RingDetail and a
 * CallerInfo from its launching intent, builds its content view through VideoRingViewFactory, and
 * then stores itself in the static Companion holder so other code can reach the current activity
 * through getInstance.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.blackkey.common.utils.WeakReferenceDelegate;
import com.tencent.blackkey.common.utils.WeakDelegatesKt;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VideoRingCallUi extends AppCompatActivity {

    /**
     * Intent extra keys that onCreate reads with getParcelableExtra; a launcher should put a
     * RingDetail under ARG_DETAIL and a VideoRingManager.CallerInfo under ARG_CALLER_INFO.
     */
    public final static String ARG_DETAIL = "ARG_DETAIL";
    public final static String ARG_CALLER_INFO = "ARG_CALLER_INFO";

    public static final class InstanceHolder {

        /**
         * One property reference for the instance property; setInstance and getInstance both pass
         * element 0 to the delegate as the property being accessed.
         */
        static final KProperty[] $delegatedProperties = {(KProperty) Reflection.mutableProperty1(
                new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRingCallUi.InstanceHolder.class),
                        "instance",
                        "getInstance()Lcom/tencent/qqmusiccall/backend/framework/phonecall/VideoRingCallUi;"))};

        // holds the current activity weakly
        private static WeakReferenceDelegate<VideoRingCallUi> instance$delegate = WeakDelegatesKt.weakDelegate();

        public final void setInstance(VideoRingCallUi instance) {
            instance$delegate.setValue(VideoRingCallUi.Companion, $delegatedProperties[0], instance);
        }

        public final VideoRingCallUi getInstance() {
            return instance$delegate.getValue(VideoRingCallUi.Companion, $delegatedProperties[0]);
        }

        InstanceHolder() {
        }
    }

    public static final InstanceHolder Companion = new InstanceHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null if the launcher left it out, and it is handed to the factory
        // without a check.
        RingDetail detail = getIntent().getParcelableExtra(ARG_DETAIL);
        VideoRingManager.CallerInfo callerInfo = getIntent().getParcelableExtra(ARG_CALLER_INFO);
        // The call handler comes from the VideoRingManager registered on this context.
        setContentView(new VideoRingViewFactory(this, detail, callerInfo).createView(this, ModularContextKt.manager(this).getManager2(VideoRingManager.class).getCallHandler()));
        // Set only after the view is built, so if createView throws, the holder is not pointed at
        // this activity.
        VideoRingCallUi.Companion.setInstance(this);

    }
}
