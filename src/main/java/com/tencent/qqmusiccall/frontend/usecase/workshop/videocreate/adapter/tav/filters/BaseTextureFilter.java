package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.adapter.tav.filters;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.TextureInfo;
import com.tencent.tavkit.composition.video.TAVVideoEffect;

/** A filter that draws each frame into a texture of its own, kept while the size stays and freed on release. */
public abstract class BaseTextureFilter implements TAVVideoEffect.Filter {
    private TextureInfo texture;

    /** The filter's texture of the given size (the renderer's default format when format is null). */
    public TextureInfo createTexture(CGSize size, Integer format) {
        if (texture == null || texture.width != (int) size.width || texture.height != (int) size.height) {
            release();
            texture = new TextureInfo((int) size.width, (int) size.height);
        }
        return texture;
    }

    @Override
    public void release() {
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }
}
