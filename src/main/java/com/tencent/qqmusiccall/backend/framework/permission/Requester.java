package com.tencent.qqmusiccall.backend.framework.permission;

import android.content.Intent;

import io.a.z;

/**
 * Asks either for runtime permission names or for a settings screen through an Intent.
 */
public interface Requester {

    z<Boolean> request(String... permissions);

    z<Boolean> request(Intent intent);
}
