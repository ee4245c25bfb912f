/*
 * Manager that owns one AudioPlayErrorPresenter, built in onCreate from the modular context, and
 * forwards start and stop to it. onCreate must run first: start and stop throw an
 * uninitialized-property exception while the presenter is null. onDestroy calls stop, so
 * destroying a manager that was never created throws as well.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;

public final class MainInterfaceNotification
  implements IManager
{
  private IModularContext context;
  private AudioPlayErrorPresenter audioPlayErrorPresenter;
  
  public void onCreate(IModularContext context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
    audioPlayErrorPresenter = new AudioPlayErrorPresenter(context);
  }
  
  public void onDestroy(IModularContext context)
  {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Stopping here ties the presenter's work to the manager's lifecycle.
    stop();
  }
  
  public final void start()
  {
    AudioPlayErrorPresenter audioPlayErrorPresenter = this.audioPlayErrorPresenter;
    if (audioPlayErrorPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("audioPlayErrorPresenter");
    }
    audioPlayErrorPresenter.start();
  }
  
  public final void stop()
  {
    AudioPlayErrorPresenter audioPlayErrorPresenter = this.audioPlayErrorPresenter;
    if (audioPlayErrorPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("audioPlayErrorPresenter");
    }
    audioPlayErrorPresenter.stop();
  }
}
