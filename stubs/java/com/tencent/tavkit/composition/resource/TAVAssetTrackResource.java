// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tavkit.composition.resource;

public final class TAVAssetTrackResource extends TAVResource {
    private final String path;

    public TAVAssetTrackResource(String path) {
        this.path = path;
    }

    @Override
    public TAVResource clone() {
        TAVAssetTrackResource resource = new TAVAssetTrackResource(path);
        resource.setSourceTimeRange(sourceTimeRange);
        return resource;
    }

    public String getPath() {
        return path;
    }
}
