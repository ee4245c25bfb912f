package com.tencent.blackkey.backend.frameworks.media.url

import android.provider.Settings
import com.tencent.blackkey.backend.frameworks.login.LoginManager
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt
import com.tencent.blackkey.backend.frameworks.streaming.common.BaseSongUrlManager
import com.tencent.blackkey.backend.frameworks.streaming.common.ISongUrlProtocol
import com.tencent.blackkey.backend.frameworks.streaming.common.IUrlErrorTracker
import com.tencent.blackkey.backend.frameworks.streaming.common.MidUrlRequest
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlResponse
import com.tencent.blackkey.common.utils.GsonHelper
import com.tencent.blackkey.platform.AppContext
import com.tencent.qqmusiccommon.cgi.request.JsonRequest
import com.tencent.qqmusiccommon.cgi.request.MusicRequests
import io.reactivex.Single

/**
 * The song url manager of the app: asks the server's song-url module (module vkey.GetVkeyServer) for
 * the play or download urls of the requested files.
 */
class MediaUrlManager : BaseSongUrlManager() {
    override val protocol: ISongUrlProtocol = object : ISongUrlProtocol {
        override fun requestPlay(midUrlRequest: MidUrlRequest): Single<SongUrlResponse> = request(METHOD_PLAY, midUrlRequest)

        override fun requestDownload(midUrlRequest: MidUrlRequest): Single<SongUrlResponse> = request(METHOD_DOWNLOAD, midUrlRequest)
    }

    override val errorTracker: IUrlErrorTracker = UrlErrorTracker()

    override val udid: String?
        get() = Settings.Secure.getString(AppContext.get().contentResolver, Settings.Secure.ANDROID_ID)

    override fun getUinInternal(): String = AppContext.get().getManager(LoginManager::class.java).uin() ?: ""

    private fun request(method: String, request: MidUrlRequest): Single<SongUrlResponse> =
            RequestSingleKt.requestSingle(MusicRequests.create(MODULE, method, JsonRequest.fromObject(request)).buildRequest()).map {
                val item = it.getItem(MODULE, method)
                if (item == null || item.code != 0 || item.data == null) {
                    throw IllegalStateException("$method failed: ${item?.code ?: -1}")
                }
                GsonHelper.fromJson(item.data, SongUrlResponse::class.java)
            }

    companion object {
        const val MODULE = "vkey.GetVkeyServer"
        const val METHOD_PLAY = "CgiGetVkey"
        const val METHOD_DOWNLOAD = "CgiGetDownloadVkey"
    }
}
