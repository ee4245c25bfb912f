/*
 * Accepts or rejects the current call by trying several strategies in turn, and presents them to
 * callers as a single ICallAccept and ICallReject. At construction each list keeps only the
 * operators whose minApiLevel is at most the device SDK level, and orders them newest first. That
 * way the newest platform API is tried before older fallbacks. Both accept and reject go through
 * dispatchToOperators, which stops at the first operator that can operate and completes, and
 * throws if none does.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.os.Build

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallAccept
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallReject
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.Operator

import io.reactivex.exceptions.CompositeException

class CompositeCallOperator : ICallAccept, ICallReject {

    private val acceptOperators: List<ICallAccept>
    private val rejectOperators: List<ICallReject>

    init {
        acceptOperators = listOf(
                TelecomCallAccept(),
                MediaSessionCallAccept(),
                MediaKeyCallAccept(),
                AboveApi1CallAccept()
        ).filter { it.minApiLevel <= Build.VERSION.SDK_INT }
                .sortedWith(Comparator { first, second -> second.minApiLevel.compareTo(first.minApiLevel) })

        rejectOperators = listOf(
                ServiceManagerCallReject(),
                TelecomCallReject()
        ).filter { it.minApiLevel <= Build.VERSION.SDK_INT }
                .sortedWith(Comparator { first, second -> second.minApiLevel.compareTo(first.minApiLevel) })
    }

    /**
     * The list is sorted highest first, so last() gives the lowest accept level; the reject
     * operators play no part in this value.
     */
    private val minApiLevel = acceptOperators.last().minApiLevel

    override fun getMinApiLevel() = minApiLevel

    override fun accept(context: IModularContext) {
        // Inside the receiver lambda, accept resolves to each operator in turn, not to this
        // composite.
        dispatchToOperators(context, acceptOperators) { accept(context) }
    }

    override fun reject(context: IModularContext) {
        dispatchToOperators(context, rejectOperators) { reject(context) }
    }

    private fun <T : Operator> dispatchToOperators(context: IModularContext, list: List<T>, predicate: T.() -> Unit) {
        val exceptions = mutableListOf<Throwable>()
        var handled = false
        // Operators are tried in order until one that can operate succeeds. Nothing runs after
        // the first success.
        for (operator in list) {
            try {
                if (operator.canOperate(context)) {
                    operator.predicate()
                    handled = true
                    break
                }
            } catch (e: Throwable) {
                // A throwing operator does not end the loop: its error is kept and the next
                // operator is tried. An operator whose canOperate returns false is skipped and
                // nothing is recorded for it.
                exceptions += e
            }
        }

        if (!handled) {
            val composite = CompositeException(*exceptions.toTypedArray())
            throw RuntimeException("no IOperator can handle this", composite)
        }
    }
}
