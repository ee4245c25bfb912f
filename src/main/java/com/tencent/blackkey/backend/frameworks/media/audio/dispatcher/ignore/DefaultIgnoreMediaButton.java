package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.ignore;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaButtonEventHandler.IIgnoreMediaButton;

/**
 * Ignores a media button intent that carries no key event: there is nothing to handle.
 */
public final class DefaultIgnoreMediaButton implements IIgnoreMediaButton {
    @Override
    public boolean ignoreMediaButton(Context context, Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) == null;
    }
}
