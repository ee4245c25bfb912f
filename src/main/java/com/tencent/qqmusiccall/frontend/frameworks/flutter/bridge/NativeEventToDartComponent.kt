/*
 * Bridges native events to Dart over Flutter event channels, keyed by channel name. getEmitter
 * returns one shared connection per key, created on first request, and each connection registers a
 * stream handler on the engine's Dart executor. Native code pushes values, errors or completion
 * through the emitter to every listening Dart sink. Sticky connections replay the last value to a
 * new listener. onAttachedToEngine must run before the first getEmitter, because building a
 * connection reads the engine.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge

import com.tencent.qqmusiccall.backend.framework.flutter.IFlutterCore
import com.tencent.qqmusiccall.frontend.frameworks.flutter.MethodCallError
import io.flutter.plugin.common.EventChannel

class NativeEventToDartComponent : IComponent {

    private val connections = mutableMapOf<String, EventSinkConnection>()

    private lateinit var engine: IFlutterCore

    override fun onAttachedToEngine(engine: IFlutterCore) {
        this.engine = engine
    }

    fun getEmitter(key: String, sticky: Boolean): IEventSinkEmitter {
        return getOrCreateConnection(key, sticky)
    }

    /**
     * The sticky flag counts only on creation; a later call with the same key returns the existing
     * connection unchanged.
     */
    private fun getOrCreateConnection(key: String, sticky: Boolean) = synchronized(connections) {
        connections.getOrPut(key) {
            EventSinkConnection(key, sticky)
        }
    }


    override fun onDetachedFromEngine(engine: IFlutterCore) {
    }

    interface IEventSinkEmitter {
        fun onNext(value: Any?)
        fun onError(error: MethodCallError)
        fun onComplete()
    }

    inner class EventSinkConnection(private val key: String, val sticky: Boolean) : IEventSinkEmitter {

        private var lastValue: Any? = null
        private var hasValue = false

        private val sinks = mutableListOf<EventChannel.EventSink>()
        private val channel = EventChannel(engine.dartExecutor, key)

        init {
            channel.setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                    addSink(events).also {
                        // Replay needs both flags, since a non-sticky connection sets hasValue
                        // without storing lastValue.
                        if (sticky && hasValue) {
                            // 立即发送 sticky 事件
                            onNext(lastValue)
                        }
                    }
                }

                override fun onCancel(arguments: Any?) {
                    // Cancel receives no sink, so the most recently added one is removed.
                    removeLastSink()
                }

            })
        }

        fun addSink(sink: EventChannel.EventSink) {
            if (!sinks.contains(sink)) {
                sinks.add(sink)
            }
        }

        fun removeLastSink() {
            if (sinks.isNotEmpty()) {
                sinks.removeAt(sinks.size - 1)
            }
        }

        override fun onNext(value: Any?) {
            if (sticky) {
                lastValue = value
            }
            hasValue = true
            sinks.forEach { sink ->
                sink.success(value)
            }
        }

        override fun onError(error: MethodCallError) {
            // Errors and completion clear the cached value, so a later listener gets no replay
            // until the next onNext.
            hasValue = false
            lastValue = null
            sinks.forEach { sink ->
                sink.error(error.errorCode, error.errorMessage, error.details)
            }
        }

        override fun onComplete() {
            hasValue = false
            lastValue = null
            sinks.forEach { sink ->
                sink.endOfStream()
            }
        }

        /**
         * Equality and hash use only the key, which matches how connections are stored per key.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as EventSinkConnection

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }
}
