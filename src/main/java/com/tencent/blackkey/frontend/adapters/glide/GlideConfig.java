package com.tencent.blackkey.frontend.adapters.glide;

/**
 * The image loading's config, which the app binds in its config mapping.
 */
public interface GlideConfig {
}
