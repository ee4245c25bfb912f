/*
 * Empty base of Android Service that declares no members of its own.
 */
package com.tencent.component.thirdpartypush;

import android.app.Service;

public abstract class AbstractPushService extends Service {
}
