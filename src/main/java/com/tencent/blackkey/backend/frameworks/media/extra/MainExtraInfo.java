package com.tencent.blackkey.backend.frameworks.media.extra;

import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;

/**
 * What the main process keeps about a media it asked to play: the portal source (screen, path)
 * the play came from.
 */
public final class MainExtraInfo {
    private final PortalSource source;

    public MainExtraInfo(PortalSource source) {
        this.source = source;
    }

    public final PortalSource getSource() {
        return this.source;
    }
}
