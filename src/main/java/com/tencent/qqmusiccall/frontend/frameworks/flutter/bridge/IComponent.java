/*
 * Lifecycle contract for bridge components, which are called when a Flutter engine is attached and
 * detached.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge;

import com.tencent.qqmusiccall.backend.framework.flutter.IFlutterCore;

public interface IComponent {
    void onAttachedToEngine(IFlutterCore engine);
    void onDetachedFromEngine(IFlutterCore engine);
}
