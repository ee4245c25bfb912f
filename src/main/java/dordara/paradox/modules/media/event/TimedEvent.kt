package dordara.paradox.modules.media.event

/**
 * An event of a play session, stamped with the time it happened (System.nanoTime()).
 */
interface TimedEvent {
    val sessionId: Long
    val timestamp: Long
}
