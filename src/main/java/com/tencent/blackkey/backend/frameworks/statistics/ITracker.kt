package com.tencent.blackkey.backend.frameworks.statistics

import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource

/**
 * The statistics tracker: events are reported to the report server; screens are scenes with a
 * media path and the portal source they were opened from.
 */
interface ITracker {

    interface Scene {
        val mediaPathNode: MediaPathNode
        val source: PortalSource?
        val playExtraInfoParser: ((PortalSource) -> PlayExtraInfo)?
    }
}
