// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.model;

public final class TAVVideoConfiguration {
    public enum TAVVideoConfigurationContentMode {
        aspectFit,
        aspectFill
    }

    private TAVVideoConfigurationContentMode contentMode = TAVVideoConfigurationContentMode.aspectFit;

    public TAVVideoConfigurationContentMode getContentMode() {
        return contentMode;
    }

    public void setContentMode(TAVVideoConfigurationContentMode contentMode) {
        this.contentMode = contentMode;
    }
}
