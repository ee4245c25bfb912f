// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.video;

import com.tencent.tavkit.ciimage.CIImage;

/** An effect on a clip's frames: its filter draws each frame. */
public interface TAVVideoEffect {
    interface Filter {
        CIImage apply(TAVVideoEffect effect, CIImage sourceImage, RenderInfo renderInfo);

        void release();
    }

    Filter createFilter();

    String effectId();
}
