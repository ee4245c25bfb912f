/*
 * Starts a request either from permission names or from an intent, each answered with a single
 * Boolean.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import android.content.Intent;

import io.reactivex.Single;

public interface Requester {

    Single<Boolean> request(String... permissions);

    Single<Boolean> request(Intent intent);
}
