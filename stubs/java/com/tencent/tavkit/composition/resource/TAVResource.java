// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.resource;

import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;

public abstract class TAVResource {
    protected CMTime duration = CMTime.fromMs(0);
    protected CMTimeRange sourceTimeRange;

    public CMTime getDuration() {
        return duration;
    }

    public CMTimeRange getSourceTimeRange() {
        return sourceTimeRange;
    }

    public void setSourceTimeRange(CMTimeRange sourceTimeRange) {
        this.sourceTimeRange = sourceTimeRange;
    }
}
