package com.tencent.blackkey.bootstrap

/**
 * The steps of a bootstrap and the edges between them (from a dependency to its dependant).
 */
class DAG {

    private val edges = LinkedHashMap<Step, MutableSet<Step>>()

    /**
     * The steps that no remaining step points to, in the order they were added.
     */
    val sources: List<Step>
        get() = edges.keys.filter { step -> edges.values.none { step in it } }

    fun add(step: Step) {
        edges.getOrPut(step) { LinkedHashSet() }
    }

    fun remove(step: Step) {
        edges.remove(step)
        edges.values.forEach { it.remove(step) }
    }

    /**
     * Adds an edge unless it would close a cycle; tells whether it was added.
     */
    fun addEdge(from: Step, to: Step): Boolean {
        if (from == to || reaches(to, from)) {
            return false
        }
        add(from)
        add(to)
        edges.getValue(from).add(to)
        return true
    }

    private fun reaches(from: Step, to: Step): Boolean =
            edges[from].orEmpty().any { it == to || reaches(it, to) }
}
