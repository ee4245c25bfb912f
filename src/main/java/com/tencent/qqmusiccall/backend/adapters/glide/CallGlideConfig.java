package com.tencent.qqmusiccall.backend.adapters.glide;

import com.tencent.blackkey.frontend.adapters.glide.GlideConfig;

/**
 * The app's GlideConfig.
 */
public final class CallGlideConfig implements GlideConfig {
}
