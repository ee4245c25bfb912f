/*
 * Predicate telling whether a cell implements IProgressItem, used to pick cells to update.
 */
package com.tencent.blackkey.frontend.usecases.media.common

internal object ProgressItemFilter {
    fun isProgressItem(it: Any?): Boolean {
        return it is IProgressItem
    }
}
