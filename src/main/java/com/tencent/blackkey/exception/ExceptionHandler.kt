/*
 * Turns a Throwable into a user-facing message by asking a list of readers in turn. At onCreate
 * the readers are found in the application manifest meta-data, where each key is the prefix
 * followed by a class name, and are created by reflection. humanReadable then returns the first
 * non-null answer.
 */
package com.tencent.blackkey.exception

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import java.util.concurrent.CopyOnWriteArrayList

class ExceptionHandler : IManager {
    /**
     * Set in onCreate, so humanReadable needs onCreate to have run first.
     */
    private lateinit var context: IModularContext

    private val readers = CopyOnWriteArrayList<IExceptionReader>()

    override fun onCreate(context: IModularContext) {
        this.context = context
        readers.addAll(tryLoadReadersFromManifest(context.rootContext))
    }

    override fun onDestroy(context: IModularContext) {
    }

    fun humanReadable(e: Throwable): String? {
        readers.forEach { reader ->
            reader.getHumanReadable(context, e)?.let {
                return it
            }
        }

        return null
    }

    companion object {
        private const val prefix = "exception_reader:"

        internal fun tryLoadReadersFromManifest(context: Context): List<IExceptionReader> {
            // An application with no meta-data gives no readers.
            val metadata = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return emptyList()

            return metadata.keySet().filter {
                it.startsWith(prefix)
            }.map {
                val name = it.substring(prefix.length)
                try {
                    // The class needs a public no-argument constructor; a class that is not an
                    // IExceptionReader yields null and is dropped.
                    Class.forName(name).newInstance() as? IExceptionReader
                } catch (t: Throwable) {
                    AppLogger.e("ExceptionHandler", t, "failed to instantiate $name")
                    null
                }
            }.filter {
                it != null
            }.mapNotNull {
                it
            }
        }
    }
}
