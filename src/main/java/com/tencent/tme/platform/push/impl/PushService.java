package com.tencent.tme.platform.push.impl;

import android.content.Intent;
import android.os.IBinder;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.component.thirdpartypush.AbstractPushService;
import com.tencent.tme.platform.push.contracts.PushManager2;

/** The app's receiver of push intents: what PushSender sends (tokens and messages of the phone makers' push) goes to the push manager. */
public final class PushService extends AbstractPushService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ModularContextKt.manager(this).getManager(PushManager2.class).handlePush$push_release(intent, false);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
