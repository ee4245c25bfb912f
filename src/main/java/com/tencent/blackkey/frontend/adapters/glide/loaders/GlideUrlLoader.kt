package com.tencent.blackkey.frontend.adapters.glide.loaders

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import java.io.InputStream

/**
 * Loads http(s) urls with [BkHttpUrlFetcher], which reports each fetch to the statistics.
 */
class GlideUrlLoader : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        return ModelLoader.LoadData(model, BkHttpUrlFetcher(model, options.get(HttpGlideUrlLoader.TIMEOUT)!!))
    }

    override fun handles(model: GlideUrl): Boolean = true

    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = GlideUrlLoader()

        override fun teardown() {}
    }
}
