// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.resource;

import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;
import com.tencent.tavkit.ciimage.CIImage;

public abstract class TAVResource {
    protected CMTime duration = CMTime.fromMs(0);
    protected CMTimeRange sourceTimeRange;

    public CMTime getDuration() {
        return duration;
    }

    public void setDuration(CMTime duration) {
        this.duration = duration;
    }

    /** The frame at a time of the resource, or null where it has none (no decoding here). */
    public CIImage imageAtTime(CMTime time, CGSize renderSize) {
        return null;
    }

    @Override
    public abstract TAVResource clone();

    public CMTimeRange getSourceTimeRange() {
        return sourceTimeRange;
    }

    public void setSourceTimeRange(CMTimeRange sourceTimeRange) {
        this.sourceTimeRange = sourceTimeRange;
    }
}
