// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
// A texture: its size and the image last drawn into it.
package com.tencent.tav.coremedia;

import com.tencent.tavkit.ciimage.CIImage;

public final class TextureInfo {
    public final int width;
    public final int height;
    public CIImage content;

    public TextureInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void release() {
        content = null;
    }
}
