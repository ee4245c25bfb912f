package com.tencent.blackkey.frontend.adapters.glide.loaders

import android.app.Application
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.signature.ObjectKey
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository
import com.tencent.blackkey.frontend.utils.CoverUtil
import com.tencent.blackkey.frontend.utils.CoverUtil.PicSize
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongId
import java.io.InputStream

/**
 * Loads a song's cover for a [SongId] model (as BkGlideModule registers it): the song from the song repository, its
 * album's cover url ([CoverUtil]), fetched as [GlideUrlLoader] fetches a url.
 */
class SongIdLoader(private val application: Application) : ModelLoader<SongId, InputStream> {
    override fun buildLoadData(model: SongId, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        return ModelLoader.LoadData(ObjectKey(model), CoverFetcher(application, model, options.get(HttpGlideUrlLoader.TIMEOUT)!!))
    }

    override fun handles(model: SongId): Boolean = true

    private class CoverFetcher(private val application: Application, private val songId: SongId,
                               private val timeoutMillis: Int) : DataFetcher<InputStream> {
        private var fetcher: BkHttpUrlFetcher? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                val song = AppContext.from(application).getManager(SongInfoRepository::class.java).getSongById(songId, true).blockingGet()
                val url = CoverUtil.INSTANCE.coverUrl(song.albumMid, song.albumId, PicSize.PIC_SIZE_LARGE)
                fetcher = BkHttpUrlFetcher(GlideUrl(url), timeoutMillis).also { it.loadData(priority, callback) }
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            fetcher?.cleanup()
        }

        override fun cancel() {
            fetcher?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    class Factory(private val application: Application) : ModelLoaderFactory<SongId, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<SongId, InputStream> = SongIdLoader(application)

        override fun teardown() {}
    }
}
