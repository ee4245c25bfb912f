/*
 * Gets Glide's request manager for a context typed as ChannelConfig; any other manager type makes
 * the cast throw.
 */
package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;

public final class RemoteConnector {
  public static ChannelConfig with(Context context) {
    return (ChannelConfig) com.bumptech.glide.Glide.with(context);
  }

}
