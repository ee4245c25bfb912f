/*
 * Portal interceptor for share requests: a request whose content type is not 1 passes straight
 * through. A song share first runs the song download use case with the SHARE alert action. The
 * chain proceeds when that use case succeeds and is terminated with an INTERCEPT response when it
 * fails, so sharing waits on its outcome.
 */
package com.tencent.qqmusiccall.frontend.adapters.share

import com.tencent.blackkey.backend.usecases.download.AlertAction
import com.tencent.blackkey.backend.usecases.download.SongDownloadUseCase
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongHandle
import com.tencent.portal.Interceptor
import com.tencent.portal.Response

class SongShareInterceptor : Interceptor {

    private val TAG = "SongShareInterceptor"

    override fun name() = "song_share"

    override fun intercept(chain: Interceptor.Chain) {
        val portalRequest = chain.request()
        val bundle = portalRequest.extras()
        val context = chain.request().context()
        val appContext = AppContext.fromContext(context)
        // A missing content type reads as -1 and so passes straight through.
        val contentType = bundle.getInt("ARG_SHARE_CONTENT_TYPE", -1)
        // only song shares (content type 1) are handled here
        if (contentType != 1) {
            chain.proceed(chain.request())
            return
        }
        // This throws if the extra is absent or is not a SongHandle.
        val songInfo = bundle.getSerializable("ARG_SHARE_DATA") as SongHandle

        // The returned disposable is not kept, and the chain continues only from these callbacks.
        appContext.useCaseHandler.execute(
                SongDownloadUseCase(),
                SongDownloadUseCase.SingleSongRequest(songInfo, AlertAction.SHARE)
        ).subscribe(
                { response ->
                    AppLogger.i(TAG, "[intercept] response=$response")
                    chain.proceed(chain.request())
                },
                { error ->
                    AppLogger.e(TAG, "[intercept] ", error)
                    chain.terminate(Response.builder(Response.Status.INTERCEPT).build())
                }
        )
    }

}
