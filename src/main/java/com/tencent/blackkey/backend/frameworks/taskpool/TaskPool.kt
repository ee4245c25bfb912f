package com.tencent.blackkey.backend.frameworks.taskpool

import io.reactivex.Single

/**
 * Shares one running load among the callers that ask for the same keys: while a load for a key
 * list is in flight, further calls get the same result instead of starting another. The values
 * returned are those whose key (keyOf) was asked for.
 */
class TaskPool<K, V>(private val keyOf: (V) -> K, private val name: String) {

    private val running = HashMap<List<K>, Single<List<V>>>()

    fun get(keys: List<K>, load: () -> Single<List<V>>): Single<List<V>> = synchronized(running) {
        running.getOrPut(keys) {
            load().map { values -> values.filter { keyOf(it) in keys } }
                    .doFinally { synchronized(running) { running.remove(keys) } }
                    .cache()
        }
    }
}
