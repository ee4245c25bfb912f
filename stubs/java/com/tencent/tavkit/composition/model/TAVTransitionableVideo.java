// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.model;

public interface TAVTransitionableVideo {
    TAVVideoConfiguration getVideoConfiguration();
}
