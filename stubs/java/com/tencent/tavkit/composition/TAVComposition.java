// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition;

import java.util.ArrayList;
import java.util.List;

public final class TAVComposition {
    private final List<List<TAVClip>> videoChannels = new ArrayList<>();
    private final List<List<TAVClip>> audioChannels = new ArrayList<>();

    public List<List<TAVClip>> getVideoChannels() {
        return videoChannels;
    }

    public List<List<TAVClip>> getAudioChannels() {
        return audioChannels;
    }

    public void addVideoChannel(List<TAVClip> channel) {
        videoChannels.add(channel);
    }

    public void addAudioChannel(List<TAVClip> channel) {
        audioChannels.add(channel);
    }
}
