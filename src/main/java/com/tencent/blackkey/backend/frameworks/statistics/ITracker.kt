package com.tencent.blackkey.backend.frameworks.statistics

import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource

/**
 * The statistics tracker: events are reported to the report server; screens are scenes with a
 * media path and the portal source they were opened from.
 */
interface ITracker {

    /** One report: its id, whether it must not be dropped, whether it waits for the user's uid, and its values. */
    interface Event {
        val id: String
        val critical: Boolean
        val afterUid: Boolean
        val data: Map<String, String>?
        val extra: MutableMap<String, String>
    }

    fun report(event: Event, success: Boolean = true, now: Boolean = false)

    interface Scene {
        val mediaPathNode: MediaPathNode
        val source: PortalSource?
        val playExtraInfoParser: ((PortalSource) -> PlayExtraInfo)?
    }
}
