package com.tencent.blackkey.bootstrap

import io.reactivex.Observable

/**
 * Bootstrap for all steps.
 */
class Bootstrap {

    /**
     * The directed acyclic graph
     */
    private val dag = DAG()

    private var started = false

    /**
     * Start the bootstrap.
     *
     * @throws IllegalStateException if called multiple times.
     */
    @Throws(IllegalStateException::class)
    fun start(): Observable<String> {
        if (started) {
            throw IllegalStateException("A bootstrap can't be started more than once!")
        }

        started = true

        var total = Observable.empty<String>()

        while (dag.sources.isNotEmpty()) {
            val chain = Observable.concat(dag.sources.map { it.single.toObservable() })
            total = total.concatWith(chain)
            dag.sources.forEach { dag.remove(it) }
        }

        return total
    }

    /**
     * Add a step to the bootstrap.
     *
     * Any of its dependency will also be added.
     *
     * @param step the step
     *
     * @throws IllegalArgumentException if an edge from a dependency can't be added
     */
    fun addStep(step: Step) {
        addStepInternal(step)
    }

    private fun addStepInternal(step: Step) {

        // add the dependencies
        step.dependencies.forEach { addStepInternal(it) }

        // add the step
        dag.add(step)

        // add an edge from each dependency
        step.dependencies.forEach {
            if (!it.let { dep -> dag.addEdge(dep, step) }) {
                // rollback on failure
                dag.remove(step)
                throw IllegalArgumentException("failed to add step!")
            }
        }
    }
}
