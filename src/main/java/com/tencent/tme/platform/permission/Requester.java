/*
 * Contract for launching an intent or requesting runtime permissions, each emitting a Boolean
 * through a Single.
 */
package com.tencent.tme.platform.permission;

import android.content.Intent;

import io.reactivex.Single;

public interface Requester {
    Single<Boolean> requestIntent(Intent intent);

    Single<Boolean> requestPermissions(String... permissions);
}
