// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.video;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tavkit.ciimage.CIContext;

/** The frame being rendered: its time, its output size and the context that draws it. */
public class RenderInfo {
    private final CMTime time;
    private final CGSize renderSize;
    private final CIContext ciContext;

    public RenderInfo(CMTime time, CGSize renderSize, CIContext ciContext) {
        this.time = time;
        this.renderSize = renderSize;
        this.ciContext = ciContext;
    }

    public CMTime getTime() {
        return time;
    }

    public CGSize getRenderSize() {
        return renderSize;
    }

    public CIContext getCiContext() {
        return ciContext;
    }
}
