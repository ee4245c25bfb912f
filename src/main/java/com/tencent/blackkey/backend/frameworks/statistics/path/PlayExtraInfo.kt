package com.tencent.blackkey.backend.frameworks.statistics.path

/**
 * Statistics carried with a play request: where the play came from (media path, stat source and
 * source id).
 */
data class PlayExtraInfo(
        val globalMediaPath: String? = null,
        val searchId: String? = null,
        val extra: String? = null,
        val position: Int = 0,
        val time: Long = 0L,
        val statSource: Int = 0,
        val sourceId: Long = 0L,
        val trace: String? = null
)
