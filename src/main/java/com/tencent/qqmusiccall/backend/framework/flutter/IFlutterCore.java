/*
 * Narrow view of a Flutter engine exposing only its Dart executor and navigation channel.
 */
package com.tencent.qqmusiccall.backend.framework.flutter;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public interface IFlutterCore {

    DartExecutor getDartExecutor();

    NavigationChannel getNavigationChannel();

}
