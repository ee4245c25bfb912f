// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.model;

import com.tencent.tavkit.composition.video.TAVVideoEffect;

import java.util.ArrayList;
import java.util.List;

public final class TAVVideoConfiguration {
    public enum TAVVideoConfigurationContentMode {
        aspectFit,
        aspectFill
    }

    private List<TAVVideoEffect> effects = new ArrayList<>();
    private TAVVideoConfigurationContentMode contentMode = TAVVideoConfigurationContentMode.aspectFit;

    public TAVVideoConfigurationContentMode getContentMode() {
        return contentMode;
    }

    public List<TAVVideoEffect> getEffects() {
        return effects;
    }

    public void setEffects(List<TAVVideoEffect> effects) {
        this.effects = effects;
    }

    public void setContentMode(TAVVideoConfigurationContentMode contentMode) {
        this.contentMode = contentMode;
    }
}
