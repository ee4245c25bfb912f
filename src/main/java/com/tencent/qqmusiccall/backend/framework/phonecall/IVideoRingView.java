/*
 * Builds the view shown for a call, wired to accept and reject.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.content.Context;
import android.view.View;

public interface IVideoRingView {
    View createView(Context context, CallHandler callHandler);
}
