// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition;

import com.tencent.tavkit.composition.model.TAVTransitionableVideo;
import com.tencent.tavkit.composition.model.TAVVideoConfiguration;
import com.tencent.tavkit.composition.resource.TAVResource;

public final class TAVClip implements TAVTransitionableVideo {
    private final TAVResource resource;
    private final TAVVideoConfiguration videoConfiguration = new TAVVideoConfiguration();

    public TAVClip(TAVResource resource) {
        this.resource = resource;
    }

    public TAVResource getResource() {
        return resource;
    }

    @Override
    public TAVVideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }
}
