/*
 * Interface marked with ManagerCreator that supplies the UI pieces of playback notifications: a
 * view model bound to a store owner, an Android notification view for a given style, and a prompt
 * for network-restricted playback.
 */
package com.tencent.blackkey.frontend.usecases.media.notification;

import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import io.reactivex.FlowableEmitter;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;
import com.tencent.blackkey.frontend.usecases.media.notification.views.AndroidNotificationView;

@ManagerCreator
public abstract interface IAudioNotificationConfig
{
  public abstract IAudioPlayNotificationViewModel createViewModel(ViewModelStoreOwner viewModelStoreOwner);
  
  public abstract AndroidNotificationView.NotificationImpl createAndroidNotificationView(IAudioPlayNotification.NotificationStyle style);
  
  /**
   * PlayErrorDispatcher reads each Boolean pushed to the emitter: true leads to a temporary
   * media-play restriction change and false to a permanent one.
   */
  public abstract void notifyNetworkRestricted(Activity activity, Throwable error, FlowableEmitter<Boolean> emitter);
}
