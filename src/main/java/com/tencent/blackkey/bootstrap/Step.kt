package com.tencent.blackkey.bootstrap

import io.reactivex.Completable

/**
 * A bootstrap step
 *
 * @property id the ID of the step
 * @property block the body of the step, it will run when the steps pre-requisites are satisfied
 * @property dependencies a list of pre-requisites
 */
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class Step(val id: String, val block: Completable, vararg val dependencies: Step) {

    constructor(id: String, block: () -> Unit, vararg dependencies: Step)
        : this(id, Completable.fromCallable { block() }, *dependencies)

    /**
     * Emits the step's id once the block completes
     */
    val single
            by lazy { block.toSingleDefault(id) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as Step

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return id
    }
}
