/*
 * Wraps a disk cache snapshot as an RxJava action, so a stream's finally hook can close it.
 */
package com.tencent.blackkey.common.frameworks.usecase.cache

import com.jakewharton.disklrucache.DiskLruCache
import io.reactivex.functions.Action

internal class CloseAction(private val snapshot: DiskLruCache.Snapshot) : Action {

    @Throws(Exception::class)
    override fun run() {
        snapshot.close()
    }
}
