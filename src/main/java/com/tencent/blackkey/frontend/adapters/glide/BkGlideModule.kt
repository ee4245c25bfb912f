/*
 * Configures the app's Glide instance. The memory cache size depends on which process is running,
 * and the disk cache factory comes from GlideCacheManager. It also registers loaders: one that
 * turns a SongId into an InputStream, and one for GlideUrl that is tried before Glide's own HTTP
 * loaders.
 */
package com.tencent.blackkey.frontend.adapters.glide

import android.app.Application
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.tencent.blackkey.frontend.adapters.glide.loaders.GlideUrlLoader
import com.tencent.blackkey.frontend.adapters.glide.loaders.SongIdLoader
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongId
import java.io.InputStream

@GlideModule
class BkGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1 MB memory cache in the player process, 20 MB elsewhere
        val memoryCacheSize = if (AppContext.from(context).processInfo.isPlayerProcess) 1048576L else 20971520L
        // LruResourceCache takes its limit in bytes, so the sizes above are 1 MB and 20 MB.
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))

        builder.setDiskCache(GlideCacheManager.INSTANCE.diskCacheFactory(context))
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // SongIdLoader.Factory takes an Application, so the context is narrowed to the application
        // context before the cast.
        val application = context.applicationContext as Application
        // Appending puts the SongId loader after any loaders already registered for the same model
        // and data types.
        registry.append(SongId::class.java, InputStream::class.java, SongIdLoader.Factory(application))
        // Prepending makes GlideUrlLoader win over the default GlideUrl-to-InputStream loaders.
        registry.prepend(GlideUrl::class.java, InputStream::class.java, GlideUrlLoader.Factory())
    }
}
