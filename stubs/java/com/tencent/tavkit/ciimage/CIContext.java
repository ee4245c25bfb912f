// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.ciimage;

import com.tencent.tav.coremedia.TextureInfo;

public class CIContext {
    public void convertImageToTexture(CIImage image, TextureInfo textureInfo) {
        textureInfo.content = image;
    }
}
