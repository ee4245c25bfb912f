// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.coremedia;

public final class CGSize {
    public final float width;
    public final float height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
